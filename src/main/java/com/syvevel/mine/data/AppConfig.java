package com.syvevel.mine.data;

import android.net.Uri;

import com.syvevel.mine.model.Category;
import com.syvevel.mine.model.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the configuration that DataLoader loaded last. Before the first load it holds empty
 * values and no categories.
 */
public class AppConfig {
    private static Data data = new Data("", new ArrayList<Category>(), "", "");

    public static List<Category> categories() {
        return data.categories();
    }

    public static Uri logo() {
        return data.logo();
    }

    public static void setData(final Data data) {
        AppConfig.data = data;
    }

    public static String subtitle() {
        return data.subtitle();
    }

    public static String title() {
        return data.title();
    }
}
