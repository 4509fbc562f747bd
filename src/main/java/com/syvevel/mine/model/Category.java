/*
 * Holds one content category (title, image URI, color int and a list of Element entries), built
 * either by Jackson from JSON strings or from a Parcel. The JSON constructor converts the image
 * string to a Uri and the color string to an int, so parcels carry values that are already
 * converted. writeToParcel and the Parcel constructor must use the same field order, and
 * CategoryCreator calls that constructor to rebuild instances. equals and hashCode both cover all
 * four fields.
 */
package com.syvevel.mine.model;

import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Category implements Parcelable {
    /**
     * The platform looks this field up by name, and Data's Parcel constructor passes it to
     * createTypedArrayList to rebuild its category list.
     */
    public static final Creator<Category> CREATOR = new CategoryCreator();

    private List<Element> elements;

    private int color;

    private String title;

    private Uri image;

    /**
     * Reads title, image, color and then elements, the exact order writeToParcel writes them;
     * changing one side without the other misreads every later field.
     */
    protected Category(Parcel in) {
        title = in.readString();
        image = in.readParcelable(Uri.class.getClassLoader());
        color = in.readInt();
        elements = in.createTypedArrayList(Element.CREATOR);
    }

    @JsonCreator
    public Category(@JsonProperty("title") String title, @JsonProperty("image") String image,
                    @JsonProperty("color") String color,
                    @JsonProperty("elements") List<Element> elements) {
        this.title = title;
        this.image = Uri.parse(image);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // color in the JSON makes construction fail.
        this.color = Color.parseColor(color);
        this.elements = elements;
    }

    public int color() {
        return color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Element> elements() {
        return elements;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;

        if (this == o) {
            result = true;
        } else if (!(o instanceof Category)) {
            result = false;
        } else {
            Category category = (Category) o;

            // Compares the cheap int color first, then title, image and elements; the first field
            // that differs settles the result as false.
            if (color != category.color)
                result = false;
            else if (!title.equals(category.title))
                result = false;
            else if (!image.equals(category.image))
                result = false;
            else
                result = elements.equals(category.elements);
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, so equal categories hash alike; e.g.
        // a title hash of 1 and an image hash of 2 give 1, then 31*1+2 = 33, before color and
        // elements are folded in the same way.
        int result = title.hashCode();
        result = 31 * result + image.hashCode();
        result = 31 * result + color;
        result = 31 * result + elements.hashCode();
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
        final StringBuilder sb = new StringBuilder("Category{");
        sb.append("color=").append(color);
        sb.append(", title='").append(title).append('\'');
        sb.append(", image=").append(image);
        sb.append(", elements=").append(elements);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // Flags 0 writes the Uri as a plain value, and the Parcel constructor reads it back with
        // Uri's class loader.
        dest.writeParcelable(image, 0);
        dest.writeInt(color);
        dest.writeTypedList(elements);
    }
}
