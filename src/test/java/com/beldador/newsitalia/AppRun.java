package com.beldador.newsitalia;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import billingservice.BillingService;
import newsservice.NewsService;

// The host's part: the news service stand-in on 127.0.0.1, the app's API settings pointed at it, MainActivity started and left to settle.
public abstract class AppRun {
    /**
     * One news service serves the whole class; it is started in start_service and stopped in
     * stop_service.
     */
    protected static NewsService service;
    protected BillingService billing;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @BeforeClass
    public static void start_service() throws Exception {
        service = new NewsService(new File("stubs/data"));
    }

    @AfterClass
    public static void stop_service() {
        service.stop();
    }

    /** A new process: the app's statics as at its start, its API settings on the stand-in. */
    @Before
    public void new_process() throws Exception {
        // Statics survive from one test to the next in the same JVM, so each is reset to its start
        // value here.
        MainActivity.preferences = null;
        MainActivity.navController = null;
        MainActivity.zsb_local = MainActivity.zsb_custom = null;
        set(MainActivity.class, "api_retried", 0);
        MainActivity.v_on_layout = MainActivity.v_on_sort = MainActivity.v_on_api = MainActivity.inter_actions = 0;
        MainActivity.v_on_images = MainActivity.v_on_desc = MainActivity.v_on_sim = MainActivity.v_on_night = MainActivity.mod_edit = MainActivity.admob_initialised = false;
        MainActivity.v_on_java = true;
        MainActivity.cur_link = "";
        MainActivity.rewardedAd = null;
        set(MainActivity.class, "mInterstitialAd", null);
        com.beldador.newsitalia.ui.solo.SoloFragment.cfost_er = 0;
        set(com.beldador.newsitalia.ui.solo.SoloFragment.class, "last_error", "");
        // Every API address points at the local service, so no test reaches the real network.
        MainActivity.api_east = MainActivity.api_west = MainActivity.current_api = MainActivity.error_api = MainActivity.live_api = service.base();
        // Google Play's billing service: the stand-in, bound for the action BillingProcessor binds
        billing = new BillingService(RuntimeEnvironment.getApplication(), new File("stubs/data/products.json"));
        // Binding the billing action now resolves to the local billing object.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(BillingService.BIND, BillingService.NAME, billing);
    }

    static void set(Class<?> owner, String name, Object value) throws Exception {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // A null target means only static fields can be set.
        field.set(null, value);
    }

    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Saves source rows as the app keeps them in its prefs (json_zsb_saved, json_zsb_custom). */
    protected static void save_rows(String pref, ArrayList<String>[] rows) {
        prefs().edit().putString(pref, MainActivity.array_to_json(rows).toString()).commit();
    }

    /** The stand-in's catalogue as MainActivity reads it. */
    protected static ArrayList<String>[] catalogue() throws Exception {
        return MainActivity.json_to_array(new JSONArray(service.catalogue(RuntimeEnvironment.getApplication().getString(R.string.p_zsb_host))), false);
    }

    protected MainActivity launch() {
        // setup() runs create, start and resume before the first settle.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle(1000);
        return activity;
    }

    /** Taps a view of the current screen. */
    protected void click(int id) {
        activity.findViewById(id).performClick();
        settle(500);
    }

    /** Taps an item of the toolbar's menu. */
    protected void tap_menu(int id) {
        ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        settle(500);
    }

    /** Picks an item of the navigation drawer. */
    protected void drawer(int id) {
        ((com.google.android.material.navigation.NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        settle(1000);
    }

    /** Pulls a SwipeRefreshLayout down: its refresh listener runs, as after the gesture. */
    protected void pull_down(int id) throws Exception {
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(id))).onRefresh();
        settle(1000);
    }

    protected int screen_id() {
        return MainActivity.navController.getCurrentDestination().getId();
    }

    /** Whether the app said msg, in its own popup or in a toast. */
    protected boolean said(String msg) {
        View popup = activity.findViewById(R.id.popup_toast);
        return popup.getVisibility() == View.VISIBLE && ((TextView) activity.findViewById(R.id.toast_text)).getText().toString().equals(msg)
                || org.robolectric.shadows.ShadowToast.showedToast(msg);
    }

    /** Settles until done holds, for at most 10 s of real time. */
    protected void settle_until(java.util.function.BooleanSupplier done) {
        // Gives up silently when done never holds, so the caller must still assert the outcome.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) settle(100);
    }

    /** Runs the main looper for ms of clock time, letting background requests come back. */
    protected void settle(long ms) {
        // ms is taken in 100 ms steps, rounded up, with one extra step; 0 still runs one step, and
        // 1000 runs eleven.
        for (long done = 0; done <= ms; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (activity != null) { // a frame: scrolls and animations move on as on a screen
                View decor = activity.getWindow().getDecorView();
                // Math.max(1, …) is needed because createBitmap throws on a zero size, which the
                // decor has before its first layout.
                decor.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
            }
            try {
                // Real time passes, so background threads such as AsyncReq can finish and post
                // their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends settling early without an error.
                return;
            }
        }
    }

    /** The visible texts of the view tree, one line each with its view id. */
    protected String screen() {
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private void texts(View view, StringBuilder out) {
        // A hidden view skips its whole subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            // Ids whose top byte is 0x7f belong to the app and print by entry name; other positive
            // ids print as numbers, and views with no id print as "-". For example, an ad's
            // unnamed label gives "-: Annuncio".
            String id = view.getId() >>> 24 == 0x7f ? activity.getResources().getResourceEntryName(view.getId()) : view.getId() > 0 ? "" + view.getId() : "-";
            out.append(id).append(": ").append(((TextView) view).getText().toString().trim()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
