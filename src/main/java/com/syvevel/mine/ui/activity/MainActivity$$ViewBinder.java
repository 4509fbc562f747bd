/*
 * Fills the eight view fields of MainActivity: bind looks up each view by its numeric resource id
 * in the given source, casts it to the field's type and assigns it directly, which works because
 * those fields are package-visible. unbind sets every field back to null so the activity stops
 * holding the views.
 */
package com.syvevel.mine.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the view is missing, findRequiredView fails, and the quoted text names the field in that
    // failure.
    view = finder.findRequiredView(source, 2131492989, "field 'mAppBar'");
    target.mAppBar = finder.castView(view, 2131492989, "field 'mAppBar'");
    view = finder.findRequiredView(source, 2131493011, "field 'mCollapsingToolbar'");
    target.mCollapsingToolbar = finder.castView(view, 2131493011, "field 'mCollapsingToolbar'");
    view = finder.findRequiredView(source, 2131492991, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, 2131492991, "field 'mToolbar'");
    view = finder.findRequiredView(source, 2131492974, "field 'mNavigationView'");
    target.mNavigationView = finder.castView(view, 2131492974, "field 'mNavigationView'");
    view = finder.findRequiredView(source, 2131492973, "field 'mDrawer'");
    target.mDrawer = finder.castView(view, 2131492973, "field 'mDrawer'");
    view = finder.findRequiredView(source, 2131492931, "field 'mImageView'");
    target.mImageView = finder.castView(view, 2131492931, "field 'mImageView'");
    view = finder.findRequiredView(source, 2131493012, "field 'mTabs'");
    target.mTabs = finder.castView(view, 2131493012, "field 'mTabs'");
    view = finder.findRequiredView(source, 2131493013, "field 'mPager'");
    target.mPager = finder.castView(view, 2131493013, "field 'mPager'");
  }

  @Override public void unbind(T target) {
    // After this every bound field is null until the next bind, so nothing may touch them between
    // unbind and a new bind.
    target.mAppBar = null;
    target.mCollapsingToolbar = null;
    target.mToolbar = null;
    target.mNavigationView = null;
    target.mDrawer = null;
    target.mImageView = null;
    target.mTabs = null;
    target.mPager = null;
  }
}
