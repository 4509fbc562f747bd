/*
 * Checks the model types: a Data written to a Parcel reads back with every field intact, and
 * Element and Category compare by value, field by field, with equal hash codes for equal objects.
 * Robolectric supplies a working Parcel and Uri on the JVM.
 */
package com.syvevel.mine.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.net.Uri;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {
    /**
     * JUnit builds a new ModelTest for each test method, so every test gets its own fixture
     * instances.
     */
    private final Element ruby = new Element("Ruby", "Deep red.", "http://localhost/red.png");
    private final Element emerald = new Element("Emerald", "Green.", "http://localhost/green.png");
    private final Category gems = new Category("Gems", "http://localhost/gems.png", "#FF9800",
            Arrays.asList(ruby, emerald));

    @Test
    public void parcelRoundTripKeepsEveryField() {
        final Data data = new Data("Mine", Collections.singletonList(gems), "Sub", "http://localhost/logo.png");
        final Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // Rewinds the parcel, because createFromParcel would otherwise start reading where writing
        // ended.
        parcel.setDataPosition(0);
        final Data read = Data.CREATOR.createFromParcel(parcel);
        assertEquals("Mine", read.title());
        assertEquals("Sub", read.subtitle());
        // The logo goes in as a string and comes back as a Uri, so the expected value is parsed
        // from the same string.
        assertEquals(Uri.parse("http://localhost/logo.png"), read.logo());
        // Category.equals compares every field of the category and of its elements.
        assertEquals(gems, read.categories().get(0));
    }

    @Test
    public void equalsAndHashCode() {
        final Element sameRuby = new Element("Ruby", "Deep red.", "http://localhost/red.png");
        assertEquals(ruby, sameRuby);
        assertEquals(ruby.hashCode(), sameRuby.hashCode());
        // Each of these three changes one Element field only, so each field must take part in
        // equals.
        assertNotEquals(ruby, new Element("Rubin", "Deep red.", "http://localhost/red.png"));
        assertNotEquals(ruby, new Element("Ruby", "Red.", "http://localhost/red.png"));
        assertNotEquals(ruby, new Element("Ruby", "Deep red.", "http://localhost/other.png"));
        // A value of another type must make equals return false, not throw.
        assertNotEquals(ruby, "Ruby");

        // Built from sameRuby, which is equal to ruby but a different object, so Category equality
        // must compare elements with equals, not by identity.
        final Category sameGems = new Category("Gems", "http://localhost/gems.png", "#FF9800",
                Arrays.asList(sameRuby, emerald));
        assertEquals(gems, sameGems);
        assertEquals(gems.hashCode(), sameGems.hashCode());
        // As with elements, each of these changes one Category field; the last one keeps the same
        // fields but has a shorter element list.
        assertNotEquals(gems, new Category("Gems", "http://localhost/gems.png", "#3F51B5", gems.elements()));
        assertNotEquals(gems, new Category("Stones", "http://localhost/gems.png", "#FF9800", gems.elements()));
        assertNotEquals(gems, new Category("Gems", "http://localhost/other.png", "#FF9800", gems.elements()));
        assertNotEquals(gems, new Category("Gems", "http://localhost/gems.png", "#FF9800",
                Collections.singletonList(ruby)));
        assertNotEquals(gems, ruby);
    }
}
