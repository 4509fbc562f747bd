/*
 * Runs MainActivity against a local HTTP server that serves the configuration JSON on the port of
 * data_configuration_url, then checks the screen built from it. Each test first resets AppConfig
 * to empty values and starts the server, and the server is stopped after the test. DataLoader
 * restarts the activity when the loaded categories differ from AppConfig's, so launch() waits for
 * the first activity to finish and builds a second one from the intent it started. Helpers read
 * Glide's request model by reflection, run the drawer animation frame by frame and poll conditions
 * while idling the main looper.
 */
package com.syvevel.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.GenericRequest;
import com.sun.net.httpserver.HttpServer;
import com.syvevel.mine.R;
import com.syvevel.mine.data.AppConfig;
import com.syvevel.mine.model.Category;
import com.syvevel.mine.model.Data;
import com.syvevel.mine.model.Element;
import com.syvevel.mine.ui.fragment.ElementsFragment;
import com.syvevel.mine.util.DataLoader;

import configserver.ConfigServer;

import jp.wasabeef.recyclerview.animators.adapters.ScaleInAnimationAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * MainActivity as the launcher starts it, with the configuration stand-in from stubs/ serving.
 * README's start command runs mainScreen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final String url = context.getString(R.string.data_configuration_url);
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // The empty reset makes every launch see changed categories and restart. Without it,
        // categories left by an earlier test would leave launch() waiting in vain for the first
        // activity to finish.
        AppConfig.setData(new Data("", new ArrayList<Category>(), "", ""));
        // The server binds the port taken from the app's own configuration URL, so the loader
        // reaches it.
        server = ConfigServer.start(Uri.parse(url).getPort());
    }

    @After
    public void stop() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void mainScreen() throws Exception {
        final MainActivity activity = launch();
        final List<Category> categories = AppConfig.categories();
        assertEquals("Mine", activity.getSupportActionBar().getTitle());
        final Menu menu = activity.mNavigationView.getMenu();
        // The served data has three categories; each drawer item uses its category index as both
        // id and order.
        assertEquals(3, menu.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(i, menu.getItem(i).getItemId());
            assertEquals(i, menu.getItem(i).getOrder());
            assertEquals(categories.get(i).title(), menu.getItem(i).getTitle().toString());
            assertEquals(categories.get(i).title(), activity.mTabs.getTabAt(i).getText().toString());
        }
        final View header = activity.mNavigationView.getHeaderView(0);
        assertEquals(AppConfig.subtitle(), ((TextView) header.findViewById(R.id.subtitle)).getText().toString());
        assertEquals("Mine", ((TextView) header.findViewById(R.id.title)).getText().toString());
        assertEquals(AppConfig.logo(), glideModel((ImageView) header.findViewById(R.id.image_view)));
        assertEquals(3, activity.mPager.getAdapter().getCount());
        // The pager opens on the second page, index 1, not on the first.
        assertEquals(1, activity.mPager.getCurrentItem());
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("Main"));
    }

    @Test
    public void configurationLoading() throws Exception {
        launch();
        assertEquals(Uri.parse("http://localhost:18765/logo.png"), AppConfig.logo());
        final Category stones = AppConfig.categories().get(0);
        // A six-digit hex color gets full alpha, so "#3F51B5" becomes the int 0xFF3F51B5.
        assertEquals(Color.parseColor("#3F51B5"), stones.color());
        assertEquals(Uri.parse("http://localhost:18765/indigo.png"), stones.image());
        assertEquals(new Element("Granite", "Coarse grained and hard.", "http://localhost:18765/indigo.png"),
                stones.elements().get(0));
        assertEquals(3, AppConfig.categories().get(1).elements().size());
    }

    @Test
    public void failedLoadKeepsScreen() throws Exception {
        // With the server down, the first load fails, so the activity must not restart.
        server.stop(0);
        final MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        // DataLoader writes a log line under its tag only when the fetch or the parse fails.
        waitFor(() -> !ShadowLog.getLogsForTag("DataLoader").isEmpty());
        assertFalse(offline.isFinishing());
        // AppConfig is still empty, so the pager has no pages.
        assertEquals(0, offline.mPager.getAdapter().getCount());

        server = ConfigServer.start(Uri.parse(url).getPort());
        final MainActivity activity = launch();
        final List<Category> loaded = AppConfig.categories();
        // Clears the logs so that the wait below sees only the failure of the next load.
        ShadowLog.clear();
        // The server does serve ConfigServer.java, which sits beside data.json, so the fetch
        // succeeds but the Java source is not JSON. Jackson's parse exception is an IOException,
        // so the loader logs it and leaves AppConfig unchanged.
        new DataLoader(activity, url.replace("data.json", "ConfigServer.java")).execute();
        waitFor(() -> !ShadowLog.getLogsForTag("DataLoader").isEmpty());
        assertFalse(activity.isFinishing());
        assertEquals(loaded, AppConfig.categories());
    }

    @Test
    public void categoryPage() throws Exception {
        final RecyclerView rows = page(launch(), 1);
        assertTrue(rows.getAdapter() instanceof ScaleInAnimationAdapter);
        assertFalse(rows.getLayoutManager() instanceof GridLayoutManager);
        // Page 1 lists the three elements of the second category in a plain list, since portrait
        // uses no grid.
        assertEquals(3, rows.getAdapter().getItemCount());
        final View row = rows.getChildAt(0);
        assertEquals("Iron", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Strong and common.", ((TextView) row.findViewById(R.id.tv_description)).getText().toString());
        assertNotNull(row.findViewById(R.id.image));

        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An ElementsFragment added with no arguments, in a plain Activity, must show an empty
        // list rather than fail.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new ElementsFragment()).commitNow();
        assertEquals(0, ((RecyclerView) host.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "land")
    public void categoryPageInLandscape() throws Exception {
        // The land qualifier switches the element list to a two-column grid.
        assertEquals(2, ((GridLayoutManager) page(launch(), 1).getLayoutManager()).getSpanCount());
    }

    @Test
    public void pageSelection() throws Exception {
        final MainActivity activity = launch();
        activity.mPager.setCurrentItem(2);
        final int color = AppConfig.categories().get(2).color();
        assertEquals(color, ((ColorDrawable) activity.mAppBar.getBackground()).getColor());
        // Only the low 24 bits are compared, so a scrim with another alpha still passes; for
        // example, 0xFF3F51B5 & 0xFFFFFF is 0x3F51B5.
        assertEquals(color & 0xFFFFFF, ((ColorDrawable) activity.mCollapsingToolbar.getContentScrim()).getColor() & 0xFFFFFF);
        // Glide loads the header image asynchronously, so the test waits until a drawable is set.
        waitFor(() -> activity.mImageView.getDrawable() != null);
        assertEquals(AppConfig.categories().get(2).image(), glideModel(activity.mImageView));
    }

    @Test
    public void drawerNavigation() throws Exception {
        final MainActivity activity = launch();
        openDrawer(activity);
        // Acts on the drawer item with id 2 as if it were tapped, then settle lets the closing
        // animation finish.
        activity.mNavigationView.getMenu().performIdentifierAction(2, 0);
        settle(activity);
        assertEquals(2, activity.mPager.getCurrentItem());
        assertFalse(activity.mDrawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void back() throws Exception {
        final MainActivity activity = launch();
        openDrawer(activity);
        // The first back only closes the open drawer; the second finishes the activity.
        activity.onBackPressed();
        settle(activity);
        assertFalse(activity.mDrawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowOpensElementDetail() throws Exception {
        final MainActivity activity = launch();
        page(activity, 1).getChildAt(0).performClick();
        // Runs the work posted by the click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        final Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ElementDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(AppConfig.categories().get(1).elements().get(0), intent.getParcelableExtra("arg_element"));
    }

    /** Launches MainActivity as the launcher does and returns the one that shows the loaded data. */
    private MainActivity launch() throws Exception {
        // The package manager's launch intent is the one the launcher would send.
        final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        final MainActivity first = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The first activity finishes once DataLoader has stored changed categories and restarted
        // it.
        waitFor(first::isFinishing);
        // The restart is recorded as the next activity started by the first one, so building from
        // that intent gives the activity showing the loaded data.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
    }

    private static RecyclerView page(final MainActivity activity, final int position) {
        // instantiateItem only queues the fragment; finishUpdate commits and runs the transaction,
        // so the fragment has a view when it is read.
        final Fragment fragment = (Fragment) activity.mPager.getAdapter().instantiateItem(activity.mPager, position);
        activity.mPager.getAdapter().finishUpdate(activity.mPager);
        return (RecyclerView) fragment.getView();
    }

    private static void openDrawer(final MainActivity activity) {
        activity.mDrawer.openDrawer(GravityCompat.START);
        settle(activity);
        assertTrue(activity.mDrawer.isDrawerOpen(GravityCompat.START));
    }

    /** The drawer slides as it is drawn, frame by frame. */
    private static void settle(final Activity activity) {
        // Drawing the decor view drives the drawer's slide; 100 frames of 16 ms advance about 1.6
        // seconds of animation time.
        final Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100; i++) {
            activity.getWindow().getDecorView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** What Glide's request for the view loads. */
    static Object glideModel(final ImageView view) throws ReflectiveOperationException {
        // Glide keeps its request as the view's tag, and the request's private model field holds
        // what was passed to load().
        final Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(view.getTag());
    }

    static void waitFor(final java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times, about 5 seconds, idling the main looper each round so that
        // results posted from background threads get delivered.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The final check fails the test if the condition never became true.
        assertTrue(condition.getAsBoolean());
    }
}
