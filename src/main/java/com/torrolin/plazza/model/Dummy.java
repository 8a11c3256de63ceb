package com.torrolin.plazza.model;

/**
 * Plain holder of four public strings. The constructor sets all four in argument order.
 */
public class Dummy {
    public String dummy1;
    public String dummy2;
    public String dummy3;
    public String dummy4;

    public Dummy(String dummy1, String dummy2, String dummy3, String dummy4) {
        this.dummy1 = dummy1;
        this.dummy2 = dummy2;
        this.dummy3 = dummy3;
        this.dummy4 = dummy4;
    }
}
