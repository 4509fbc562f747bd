/*
 * Serves as the base for this app's activities and forwards each onPause and onResume to the
 * SupersonicFactory singleton after the AppCompatActivity super call has run.
 */
package com.syvevel.mine.ui.activity;

import android.support.v7.app.AppCompatActivity;

import com.supersonic.mediationsdk.sdk.SupersonicFactory;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onPause() {
        super.onPause();
        SupersonicFactory.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SupersonicFactory.getInstance().onResume(this);
    }
}
