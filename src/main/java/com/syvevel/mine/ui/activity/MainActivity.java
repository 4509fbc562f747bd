/*
 * Runs the main screen: a collapsing app bar over tabs and a ViewPager, plus a navigation drawer.
 * onCreate binds views and fills the toolbar, drawer menu and header from AppConfig, attaches the
 * pager adapter and tabs, and starts a DataLoader with a URL from string resources. The drawer
 * item order, pager position and AppConfig.categories() index are treated as the same number.
 * Picking a drawer entry therefore moves the pager, and each page change restyles the app bar from
 * that category.
 */
package com.syvevel.mine.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvevel.mine.R;
import com.syvevel.mine.data.AppConfig;
import com.syvevel.mine.ui.adapter.CategoryPagerAdapter;
import com.syvevel.mine.util.Analytics;
import com.syvevel.mine.util.DataLoader;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,
                                                          ViewPager.OnPageChangeListener {

    /**
     * These fields stay package-visible so MainActivity$$ViewBinder can assign them directly
     * during ButterKnife.bind.
     */
    @Bind(R.id.app_bar) AppBarLayout mAppBar;
    @Bind(R.id.toolbar_layout) CollapsingToolbarLayout mCollapsingToolbar;
    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.navigation_view) NavigationView mNavigationView;
    @Bind(R.id.drawer) DrawerLayout mDrawer;
    @Bind(R.id.image_view) ImageView mImageView;
    @Bind(R.id.tabs) TabLayout mTabs;
    @Bind(R.id.pager) ViewPager mPager;

    @Override
    public void onBackPressed() {
        // An open drawer consumes the back press; only when it is closed does
        // Analytics.handleBackPressed decide what happens.
        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawer(GravityCompat.START);
        } else {
            Analytics.handleBackPressed(this);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(AppConfig.title());

        // Turning off the collapsing layout's own title leaves the toolbar title set above as the
        // one shown.
        mCollapsingToolbar.setTitleEnabled(false);
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawer,
                                                                       mToolbar,
                                                                       R.string.open_drawer,
                                                                       R.string.close_drawer);
        mDrawer.setDrawerListener(toggle);
        // Aligns the toggle's icon with the drawer's current open or closed state.
        toggle.syncState();

        mNavigationView.setNavigationItemSelectedListener(this);
        for (int i = 0; i < AppConfig.categories().size(); i++) {
            // Uses i as both item id and order, and onNavigationItemSelected reads it back as the
            // pager position; e.g. the third category gets order 2 and selects page 2.
            mNavigationView.getMenu().add(Menu.NONE, i, i,
                                          AppConfig.categories().get(i).title());
        }

        final View headerView = LayoutInflater.from(this).inflate(R.layout.navigation_view_header,
                                                                  null, false);
        ((TextView) headerView.findViewById(R.id.title)).setText(AppConfig.title());
        ((TextView) headerView.findViewById(R.id.subtitle)).setText(AppConfig.subtitle());
        final ImageView logoView = headerView.findViewById(R.id.image_view);
        Glide.with(this)
           .load(AppConfig.logo())
           .centerCrop()
           .diskCacheStrategy(DiskCacheStrategy.ALL)
           .into(logoView);
        mNavigationView.addHeaderView(headerView);

        // The listener is registered before setCurrentItem, so the move to index 1 reaches
        // onPageSelected and the app bar is styled for that page at once.
        mPager.addOnPageChangeListener(this);
        mPager.setAdapter(new CategoryPagerAdapter(getFragmentManager()));
        mPager.setCurrentItem(1);
        mTabs.setupWithViewPager(mPager);

        new DataLoader(this, getString(R.string.data_configuration_url)).execute();

        Analytics.trackMainScreen();
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        mPager.setCurrentItem(item.getOrder());
        mDrawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // no-op
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // no-op
    }

    @Override
    public void onPageSelected(final int position) {
        // position indexes AppConfig.categories() directly, so pages must be ordered like that
        // list.
        Glide.with(this)
           .load(AppConfig.categories().get(position).image())
           .centerCrop()
           .diskCacheStrategy(DiskCacheStrategy.ALL)
           .crossFade()
           .into(mImageView);
        // The background and the content scrim both take the category color, so the bar looks the
        // same expanded and collapsed.
        mAppBar.setBackgroundColor(AppConfig.categories().get(position).color());
        mCollapsingToolbar.setContentScrimColor(AppConfig.categories().get(position).color());
    }
}
