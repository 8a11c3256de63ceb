package com.torrolin.plazza.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

/**
 * Holds one slide that Moshi decodes from the slides endpoint using keys i, c and b, and passes it
 * between components as a Parcel. writeToParcel and the Parcel constructor must keep the same
 * three-field order.
 */
public class Slide implements Parcelable{
    @Json(name = "i")
    public int id;
    @Json(name = "c")
    public String callback;
    @Json(name = "b")
    public String background;

    public Slide() {
    }

    public Slide(Parcel in) {
        id = in.readInt();
        callback = in.readString();
        background = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(callback);
        dest.writeString(background);
    }

    public static final Creator<Slide> CREATOR = new SlideCreator();
}
