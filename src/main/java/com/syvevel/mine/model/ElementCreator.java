/*
 * Lets the platform and Category's createTypedArrayList rebuild Element objects: createFromParcel
 * reaches Element's protected Parcel constructor through readElement, and newArray gives a
 * null-filled array.
 */
package com.syvevel.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ElementCreator implements Parcelable.Creator<Element> {
    @Override
    public Element createFromParcel(Parcel source) {
        return readElement(source);
    }

    @Override
    public Element[] newArray(int size) {
        return newElementArray(size);
    }

    Element readElement(Parcel source) {
        return new Element(source);
    }

    Element[] newElementArray(int size) {
        return new Element[size];
    }
}
