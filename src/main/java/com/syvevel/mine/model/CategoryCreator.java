/*
 * Rebuilds Category objects for the platform: createFromParcel goes through readCategory to
 * Category's protected Parcel constructor, and newArray returns an all-null array of the given
 * size.
 */
package com.syvevel.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoryCreator implements Parcelable.Creator<Category> {
    @Override
    public Category createFromParcel(Parcel source) {
        return readCategory(source);
    }

    @Override
    public Category[] newArray(int size) {
        return newCategoryArray(size);
    }

    Category readCategory(Parcel source) {
        return new Category(source);
    }

    Category[] newCategoryArray(int size) {
        return new Category[size];
    }
}
