package com.torrolin.plazza.model;

import com.squareup.moshi.Json;

/**
 * Moshi model that maps JSON keys uid, u and p to the three fields.
 */
public class User {
    @Json(name = "uid")
    public int userID;
    @Json(name = "u")
    public String username;
    @Json(name = "p")
    public String password;
}
