/*
 * Shows one Element in a collapsing-toolbar screen whose content stays covered by a block layout
 * until the replay button is handled. newInstance puts the element in the arguments as a
 * Parcelable, and onCreate reads it back so that onCreateView can fill in the title, description
 * and image. Tapping replay registers a rewarded-video listener on the SupersonicFactory instance,
 * then shows the video or, when none is available, hides the block at once. The listener hides the
 * block when the ad closes. onDestroyView unbinds the views and clears the listener, so a late
 * callback finds mBlockLayout null and changes nothing.
 */
package com.syvevel.mine.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvevel.mine.R;
import com.syvevel.mine.listener.RewardedVideoListenerAdapter;
import com.syvevel.mine.model.Element;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

public class ElementDetailFragment extends Fragment {

    /**
     * Key under which newInstance stores the element and onCreate reads it back.
     */
    private static final String ARG_ELEMENT = "arg_element";

    @Bind(R.id.collapsing_toolbar) CollapsingToolbarLayout mCollapsingToolbar;
    @Bind(R.id.anim_toolbar) Toolbar mToolbar;
    @Bind(R.id.image) ImageView mImageView;
    @Bind(R.id.tv_description) TextView mTextViewDescription;
    @Bind(R.id.block_layout) FrameLayout mBlockLayout;
    private Element element;

    public static ElementDetailFragment newInstance(Element element) {
        final ElementDetailFragment fragment = new ElementDetailFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ARG_ELEMENT, element);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The element is read once per instance from the arguments, which the framework keeps when
        // the fragment is recreated.
        element = getArguments().getParcelable(ARG_ELEMENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View out = inflater.inflate(R.layout.fragment_element, container, false);
        ButterKnife.bind(this, out);
        mCollapsingToolbar.setTitleEnabled(true);
        mCollapsingToolbar.setTitle(element.title());
        // The back arrow is drawn from the Google Material icon font at action-bar size in white.
        mToolbar.setNavigationIcon(new IconicsDrawable(getActivity())
                .icon(GoogleMaterial.Icon.gmd_arrow_back)
                .actionBar()
                .colorRes(android.R.color.white));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBack(v);
            }
        });
        mTextViewDescription.setText(element.description());
        // DiskCacheStrategy.ALL keeps both the loaded source and the centre-cropped result in
        // Glide's disk cache.
        Glide.with(this)
                .load(element.image())
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(mImageView);
        return out;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The listener lives on the instance returned by getInstance, not on this fragment, so it
        // is cleared here to stop later ad callbacks from reaching this fragment.
        SupersonicFactory.getInstance().setRewardedVideoListener(null);
    }

    @OnClick(R.id.replay_button)
    public void showVideo() {
        // The listener is set before showRewardedVideo is called, so the close callback is in
        // place by the time the ad ends.
        SupersonicFactory.getInstance().setRewardedVideoListener(new RewardedVideoListenerAdapter() {

            final void hideBlockLayout() {
                // After onDestroyView has unbound the views this field is null, and the ad can
                // still close later.
                if (mBlockLayout != null) {
                    mBlockLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRewardedVideoAdClosed() {
                super.onRewardedVideoAdClosed();
                // The activity is null when the ad closes after the fragment is detached.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // The visibility change is posted to the UI thread, whatever thread the SDK
                // callback arrives on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideBlockLayout();
                    }
                });
            }

        });

        if (SupersonicFactory.getInstance().isRewardedVideoAvailable()) {
            SupersonicFactory.getInstance().showRewardedVideo();
        } else {
            // With no video to show, the block is removed straight away so the content does not
            // stay hidden.
            mBlockLayout.setVisibility(View.GONE);
        }
    }

    private void navigateBack(View view) {
        getActivity().onBackPressed();
    }

}
