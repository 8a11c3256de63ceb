/*
 * Holds one category entry: an id, a label text and a Drawable behind getters and setters, plus
 * public fields for a category number, icon text and an icon colour string that defaults to black.
 */
package com.torrolin.model;

import android.graphics.drawable.Drawable;

public class Category {

    public int category;

    int Id = 0;
    String Text;
    Drawable type;
    public String iconTxt = "", iconColor = "#000000";

    public int getId() {
        return Id;
    }

    public String getText() {
        return Text;
    }

    public Drawable getType() {
        return type;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setText(String Text) {
        this.Text = Text;
    }

    public void setType(Drawable type) {
        this.type = type;
    }

}
