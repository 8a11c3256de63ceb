package com.torrolin.plazza.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Slide objects for Slide.CREATOR: createFromParcel forwards to the Slide(Parcel)
 * constructor, and newArray returns a Slide[] of the requested size.
 */
final class SlideCreator implements Parcelable.Creator {
    public Slide createSlide(Parcel in) {
        return new Slide(in);
    }

    public Slide[] newSlideArray(int size) {
        return new Slide[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createSlide(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newSlideArray(i);
    }
}
