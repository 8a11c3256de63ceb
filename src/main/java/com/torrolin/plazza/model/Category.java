/*
 * Holds one category entry that can be passed between Android components in a Parcel. Its label is
 * either a literal Text or, when Txt is nonzero, a string resource id that getText resolves
 * through the given Context. writeToParcel and the Parcel constructor must handle the eight fields
 * in the same order.
 */
package com.torrolin.plazza.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public class Category implements Parcelable {
    /**
     * Android uses this to rebuild instances; CategoryCreator goes through the Parcel constructor.
     */
    public static final Creator<Category> CREATOR = new CategoryCreator();
    int Id = 0;
    int Txt = 0;
    public int order = 0;
    public int category;
    public String iconTxt = "";
    public String iconColor = "#000000";
    String Text;
    int type;

    public Category() {

    }

    public Category(int id, String text) {
        this.Id = id;
        this.Text = text;
    }

    Category(Parcel in) {
        Id = in.readInt();
        Text = in.readString();
        Txt = in.readInt();
        type = in.readInt();
        order = in.readInt();
        category = in.readInt();
        iconTxt = in.readString();
        iconColor = in.readString();
    }

    public int getId() {
        return Id;
    }

    /**
     * With Txt at 0 this returns Text, which is null after the no-arg constructor.
     */
    public String getText(Context context) {
        if (Txt == 0) return Text; else return context.getString(Txt);
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.Id = id;
    }

    /**
     * Sets the resource id and not Text, so any nonzero value makes getText ignore Text.
     */
    public void setText(int text) {
        this.Txt = text;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * This parcel part bellow
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Text);
        dest.writeInt(Txt);
        dest.writeInt(type);
        dest.writeInt(order);
        dest.writeInt(category);
        dest.writeString(iconTxt);
        dest.writeString(iconColor);
    }
}
