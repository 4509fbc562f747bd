/*
 * Holds a single entry within a category: title, description and image URI. Jackson builds it from
 * JSON with the image string parsed into a Uri, or ElementCreator rebuilds it from a Parcel. It
 * travels as a typed list inside Category parcels and on its own as an Intent extra for the detail
 * screen. equals and hashCode use the same three fields.
 */
package com.syvevel.mine.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Element implements Parcelable {
    public static final Creator<Element> CREATOR = new ElementCreator();

    private String description;

    private String title;

    private Uri image;

    /**
     * Reads title, description and then image, the order writeToParcel writes them; a mismatch
     * shifts every later read.
     */
    protected Element(final Parcel in) {
        title = in.readString();
        description = in.readString();
        image = in.readParcelable(Uri.class.getClassLoader());
    }

    @JsonCreator
    public Element(@JsonProperty("title") final String title,
                   @JsonProperty("description") final String description,
                   @JsonProperty("image") final String image) {
        this.title = title;
        this.description = description;
        this.image = Uri.parse(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String description() {
        return description;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;

        if (this == o) {
            result = true;
        } else if (!(o instanceof Element)) {
            result = false;
        } else {
            final Element element = (Element) o;

            // Checks title, then description, then image; the first field that differs ends the
            // comparison with false.
            if (!title.equals(element.title))
                result = false;
            else if (!description.equals(element.description))
                result = false;
            else
                result = image.equals(element.image);
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Builds 31*(31*h(title) + h(description)) + h(image) in int arithmetic, where overflow
        // simply wraps; it uses the same fields as equals, so equal elements hash alike.
        int result = title.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + image.hashCode();
        return result;
    }

    public Uri image() {
        return image;
    }

    public String title() {
        return title;
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Element{");
        sb.append("description='").append(description).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", image=").append(image);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeParcelable(image, 0);
    }
}
