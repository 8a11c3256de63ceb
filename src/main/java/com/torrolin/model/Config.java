/*
 * Holds two public strings, nodeserver and imgsrv, with no behaviour.
 */
package com.torrolin.model;

public class Config{
	
	public String nodeserver,
					imgsrv;
       
}
