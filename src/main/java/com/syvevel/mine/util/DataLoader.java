package com.syvevel.mine.util;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;

import com.external.log.Logger;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.syvevel.mine.R;
import com.syvevel.mine.data.AppConfig;
import com.syvevel.mine.model.Data;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches the configuration JSON off the main thread and hands it to AppConfig. The activity
 * built its screen from what AppConfig held, so it is started anew when the categories change.
 */
public class DataLoader extends AsyncTask<Void, Void, Data> {
    private final Activity activity;
    private final String url;

    public DataLoader(final Activity activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    protected Data doInBackground(final Void... params) {
        try (InputStream in = new URL(url).openStream()) {
            return new ObjectMapper().readValue(in, Data.class);
        } catch (IOException e) {
            // A failed fetch or bad JSON leaves AppConfig as it is.
            Logger.log("DataLoader", "Configuration not loaded from " + url + ": " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(final Data data) {
        if (data != null) {
            final boolean changed = !data.categories().equals(AppConfig.categories());
            AppConfig.setData(data);
            if (changed) {
                // The pager reads AppConfig on every call and may measure again before the
                // activity is gone. The new one builds its screen from the loaded data.
                ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().notifyDataSetChanged();
                activity.startActivity(activity.getIntent());
                activity.finish();
            }
        }
    }
}
