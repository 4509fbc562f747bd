/*
 * Shows one Element on its own screen: start packs it into an Intent under "arg_element", and
 * onCreate reads it back and hosts an ElementDetailFragment in the content area. A launch from an
 * Activity also runs a shared-element transition on the given icon view.
 */
package com.syvevel.mine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.syvevel.mine.model.Element;
import com.syvevel.mine.ui.fragment.ElementDetailFragment;
import com.syvevel.mine.util.Analytics;

public class ElementDetailActivity extends BaseActivity {
    public static void start(final Context context, final Element element, final View icon,
                             final String transition) {
        final Intent intent = new Intent(context, ElementDetailActivity.class);
        intent.putExtra("arg_element", element);

        // A scene transition needs an Activity; any other Context needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity, so that path adds the flag and has no animation.
        if (context instanceof Activity) {
            final ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, icon, transition);
            ActivityCompat.startActivity((Activity) context, intent, options.toBundle());
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager restores the existing fragment, so adding only on
        // a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            final Element element = getIntent().getParcelableExtra("arg_element");
            getFragmentManager().beginTransaction()
                                .add(android.R.id.content, ElementDetailFragment.newInstance(element))
                                .commit();
        }

        // Runs on every creation, recreations included.
        Analytics.trackScreen("ElementDetail");
    }
}
