package com.torrolin.plazza.model;

import com.c.a.q;

/**
 * Plain holder with public fields. The password is kept as an ordinary String.
 */
public class User {
    @q(a = "uid")
    public int userID;
    @q(a = "u")
    public String username;
    @q(a = "p")
    public String password;
}
