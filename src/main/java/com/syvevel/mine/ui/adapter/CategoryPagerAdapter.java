package com.syvevel.mine.ui.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import com.syvevel.mine.data.AppConfig;
import com.syvevel.mine.ui.fragment.ElementsFragment;

/**
 * PagerAdapter for categories
 */
public class CategoryPagerAdapter extends FragmentPagerAdapter {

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
    public Fragment getItem(int position) {
        return ElementsFragment.newInstance(AppConfig.categories().get(position).elements());
    }

    @Override
    public int getCount() {
        // The count comes from the same list that getItem and getPageTitle index, so positions
        // stay in range while that list is unchanged.
        return AppConfig.categories().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return AppConfig.categories().get(position).title();
    }

}
