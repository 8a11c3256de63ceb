/*
 * Holds one user comment that Moshi decodes from the comment endpoint's JSON, where each
 * single-letter key maps to the field below it. A key missing from the reply leaves its field at 0
 * or null.
 */
package com.torrolin.plazza.model;

import com.squareup.moshi.Json;

public class Comment {
    @Json(name = "i")
    public int id;
    @Json(name = "n")
    public String name;
    @Json(name = "d")
    public String date;
    @Json(name = "b")
    public String body;
    @Json(name = "v")
    public int vote;
    @Json(name = "m")
    public int myVote;
    @Json(name = "u")
    public int upVote;
    @Json(name = "w")
    public int downVote;
    @Json(name = "e")
    public String net;
    @Json(name = "r")
    public String version;
    @Json(name = "g")
    public String gadget;
    @Json(name = "p")
    public String plazza;
}
