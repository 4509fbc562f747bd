/*
 * Holds the top-level content loaded from JSON: title, subtitle, logo URI and the list of
 * categories. Jackson fills it through the annotated constructor, which parses the logo string
 * into a Uri. The Parcel constructor and writeToParcel carry the same four values in one fixed
 * order, and DataCreator rebuilds instances.
 */
package com.syvevel.mine.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Data implements Parcelable {
    public static final Creator<Data> CREATOR = new DataCreator();

    private List<Category> categories;

    private String title;

    private String subtitle;

    private Uri logo;

    /**
     * Must read in writeToParcel's order: title, subtitle, logo, then the typed category list.
     */
    protected Data(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        logo = in.readParcelable(Uri.class.getClassLoader());
        categories = in.createTypedArrayList(Category.CREATOR);
    }

    @JsonCreator
    public Data(@JsonProperty("title") String title,
                @JsonProperty("categories") List<Category> categories,
                @JsonProperty("subtitle") String subtitle,
                @JsonProperty("logo") String logo) {
        this.title = title;
        this.categories = categories;
        this.subtitle = subtitle;
        this.logo = Uri.parse(logo);
    }

    public List<Category> categories() {
        return this.categories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Uri logo() {
        return this.logo;
    }

    public String subtitle() {
        return this.subtitle;
    }

    public String title() {
        return this.title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeParcelable(logo, 0);
        // Each category writes itself through Category.writeToParcel, matched on the read side by
        // createTypedArrayList with Category.CREATOR.
        dest.writeTypedList(categories);
    }
}
