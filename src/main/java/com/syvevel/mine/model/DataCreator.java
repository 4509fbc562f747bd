/*
 * Parcel factory for Data: createFromParcel delegates through readData to Data's protected Parcel
 * constructor, and newArray returns a null-filled array of the requested length.
 */
package com.syvevel.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

final class DataCreator implements Parcelable.Creator<Data> {
    @Override
    public Data createFromParcel(Parcel source) {
        return readData(source);
    }

    @Override
    public Data[] newArray(int size) {
        return newDataArray(size);
    }

    Data readData(Parcel source) {
        return new Data(source);
    }

    Data[] newDataArray(int size) {
        return new Data[size];
    }
}
