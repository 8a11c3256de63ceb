package com.torrolin.plazza.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Category objects for Category.CREATOR. The Object-typed Parcelable methods forward to
 * the typed helpers, so each array returned is a real Category[] of the requested length.
 */
final class CategoryCreator implements Parcelable.Creator {
    public Category createCategory(Parcel parcel) {
        return new Category(parcel);
    }

    public Category[] newCategoryArray(int i) {
        return new Category[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createCategory(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newCategoryArray(i);
    }
}
