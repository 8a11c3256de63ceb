package com.torrolin.plazza.model;

import com.c.a.q;

/**
 * Plain holder. versioncode is all lowercase here, unlike Node.versionCode, so code reading both
 * must use each spelling.
 */
public class Update {
    @q(a = "n")
    public String name;
    @q(a = "vc")
    public int versioncode;
}
