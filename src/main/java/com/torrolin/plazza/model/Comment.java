package com.torrolin.plazza.model;

import com.c.a.q;

/**
 * Plain holder with public fields. It is not Parcelable, unlike Node and Slide, so it can't go
 * into a Bundle as is.
 */
public class Comment {
    @q(a = "i")
    public int id;
    @q(a = "n")
    public String name;
    @q(a = "d")
    public String date;
    @q(a = "b")
    public String body;
    @q(a = "v")
    public int vote;
    @q(a = "m")
    public int myVote;
    @q(a = "u")
    public int upVote;
    @q(a = "w")
    public int downVote;
    @q(a = "e")
    public String net;
    @q(a = "r")
    public String version;
    @q(a = "g")
    public String gadget;
    @q(a = "p")
    public String plazza;
}
