package com.syvevel.mine.ui.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.b.a.i;

import com.syvevel.mine.config.AppConfig;
import com.syvevel.mine.ui.fragment.ElementsFragment;

/**
 * PagerAdapter for categories
 */
public class CategoryPagerAdapter extends i {

    /**
     * Categories come from AppConfig on every call.
     */
    public CategoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Returns a new ElementsFragment for the category at this position.
     */
    @Override
    public Fragment a(int position) {
        return ElementsFragment.newInstance(AppConfig.getCategories().get(position).elements());
    }

    @Override
    public int b() {
        // The count comes from the same list that a and c index, so positions stay in range while
        // that list is unchanged.
        return AppConfig.getCategories().size();
    }

    @Override
    public CharSequence c(int position) {
        return AppConfig.getCategories().get(position).title();
    }

}
