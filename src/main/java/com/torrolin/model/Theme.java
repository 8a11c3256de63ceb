/*
 * Public record with an id, a title, a pkg string and an exist flag that starts false.
 */
package com.torrolin.model;

public class Theme {

	public int id;
	public String title, pkg;
	public Boolean exist = false;
    
}
