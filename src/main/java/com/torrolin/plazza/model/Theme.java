package com.torrolin.plazza.model;

/**
 * Plain data holder whose boxed exist flag starts false.
 */
public class Theme {
    public int id;
    public String pkg;
    public String title;
    public Boolean exist = false;
}
