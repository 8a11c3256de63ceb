package com.torrolin.plazza.model;

import com.squareup.moshi.Json;

/**
 * Moshi model that maps JSON keys n and vc to the two fields.
 */
public class Update {
    @Json(name = "n")
    public String name;
    @Json(name = "vc")
    public int versioncode;
}
