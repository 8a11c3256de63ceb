/*
 * Plain holder of four public strings, each set once by the constructor, with no logic.
 */
package com.torrolin.plazza.model;

public class Dummy {
    public String versionCode;
    public String versionName;
    public String dummy3;
    public String dummy4;

    public Dummy(String versionCode, String versionName, String dummy3, String dummy4) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.dummy3 = dummy3;
        this.dummy4 = dummy4;
    }
}
