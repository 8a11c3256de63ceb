/*
 * Public pair of a name and a versioncode, with no behaviour.
 */
package com.torrolin.model;

public class Update {
public String name;
public int versioncode;
}
