/*
 * Robolectric tests of when the app shows ads, when it leaves them out, and how the paid no-ads
 * subscription behaves. Most tests save the served catalogue as sources, launch MainActivity and
 * wait for ad setup. They then drive the app through drawer items, clicks and synthetic touches,
 * reading the results from MainActivity's statics and the default preferences. slots reduces the
 * first news list to a letter string so ad placement can be compared as text, and call invokes
 * private methods by name. back_shows_inter sets every static the interstitial decision reads.
 */
package com.beldador.newsitalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppRun {
    static final String TODAY = LocalDate.now().toString(), YESTERDAY = LocalDate.now().minusDays(1).toString();

    private void launch_with_sources() throws Exception {
        save_rows("json_zsb_saved", catalogue());
        launch();
        // settle_until stops at its limit without failing, so a timeout only shows up through the
        // test's later assertions.
        settle_until(() -> MainActivity.admob_initialised);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first news list on screen, one letter a row: n a news item, A an ad slot. */
    private String slots() {
        // The list is found by its tag anywhere under the content view. When none is on screen the
        // loop is skipped and the result is empty, which the solo-screen wait relies on.
        RecyclerView list = activity.findViewById(android.R.id.content).findViewWithTag("recycler");
        StringBuilder rows = new StringBuilder();
        // Any view type equal to the news_ad layout id counts as an ad slot and anything else as
        // news. For example, seven rows with an ad at index 5 read nnnnnAn.
        for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) rows.append(list.getAdapter().getItemViewType(i) == R.layout.news_ad ? "A" : "n");
        return rows.toString();
    }

    private static Object call(Object target, String name, Object... args) throws Exception {
        // Only methods declared on the runtime class itself are searched, and the first whose name
        // matches is invoked whatever its parameter list.
        for (Method method : target.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Test
    public void watching_the_rewarded_ad_leaves_out_ads_for_today() throws Exception {
        launch_with_sources();
        drawer(R.id.nav_ads);
        assertEquals(activity.getString(R.string.watch_ad_expl), text(R.id.button_watch_ad_desc));
        click(R.id.button_watch_ad_main);
        assertEquals(TODAY, prefs().getString("pref_today_rew", ""));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Grazie"));
        assertEquals(R.id.nav_home, screen_id());
        assertEquals("nnnnnn", slots());
        drawer(R.id.nav_ads);
        assertTrue(activity.findViewById(R.id.watch_ad_active).isShown());
        assertFalse(activity.findViewById(R.id.watch_ad_zone).isShown());
        drawer(R.id.nav_home);
        click(R.id.listbutton);
        View source = activity.findViewById(R.id.model_sursa_titlu);
        while (!(source.getTag() instanceof ArrayList)) source = (View) source.getParent();
        source.performClick();
        settle_until(() -> !slots().isEmpty());
        assertEquals(R.id.nav_solo, screen_id());
        assertEquals("nnnnnn", slots());
    }

    @Test
    public void with_ads_on_native_ads_fill_the_slots_and_back_from_a_third_article_shows_an_interstitial() throws Exception {
        // The last interstitial is dated an hour back, so the interval since the last one is
        // already met, and any later value of inter_fost proves a new one was shown.
        long hour_ago = System.currentTimeMillis() / 1000 - 3600;
        prefs().edit().putLong("inter_fost", hour_ago).commit();
        launch_with_sources();
        settle_until(() -> MainActivity.native_ads_loaded != null && !MainActivity.native_ads_loaded.isEmpty());
        RecyclerView list = activity.findViewById(android.R.id.content).findViewWithTag("recycler");
        assertEquals("nnnnnAn", slots());
        list.scrollToPosition(6);
        // The ad row is scrolled into view and left 17 s to load and bind. Its label has no id,
        // hence the '-' prefix that screen() prints.
        settle(17000);
        assertTrue(screen().contains("-: Annuncio\n"));
        list.scrollToPosition(0);
        while (System.currentTimeMillis() / 1000 - MainActivity.inter_resume <= MainActivity.v_on_interval_ad_min) settle(500);
        for (int article = 1; article <= 3; article++) {
            list = activity.findViewById(android.R.id.content).findViewWithTag("recycler");
            View row = list.getChildAt(0);
            long t = SystemClock.uptimeMillis();
            // A DOWN followed 50 ms later by an UP inside the first row is a tap, which the test
            // expects to open the article in the web view screen.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
            settle(1000);
            assertEquals(R.id.nav_webview, screen_id());
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            settle(1000);
            // After articles 1 and 2, inter_fost must keep its hour-old value; only Back from the
            // third may move it forward.
            assertEquals(article + " articles read", article == 3, prefs().getLong("inter_fost", 0) > hour_ago);
        }
    }

    @Test
    public void a_reward_counts_for_its_own_day_only() throws Exception {
        prefs().edit().putString("pref_today_rew", YESTERDAY).commit();
        launch_with_sources();
        assertFalse(MainActivity.today_rew_state());
        assertEquals("nnnnnAn", slots());
        MainActivity.today_rew = TODAY;
        assertTrue(MainActivity.today_rew_state());
    }

    /** Whether Back from an article shows the loaded interstitial in this state (seconds since resume and since the last one). */
    private boolean back_shows_inter(boolean ads, String reward, boolean edit, int actions, long since_resume, long since_last) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        MainActivity.arata_ads = ads;
        MainActivity.today_rew = reward;
        MainActivity.mod_edit = edit;
        MainActivity.inter_actions = actions;
        // Both timestamps are set back from now by the given seconds, so 60 and 3600 mean the
        // activity resumed a minute ago and the last interstitial was an hour ago.
        MainActivity.inter_resume = now - since_resume;
        MainActivity.inter_fost = now - since_last;
        call(activity, "show_inter");
        settle(200);
        // Showing an interstitial stamps inter_fost with the current time, so a value at or past
        // now means it was shown; otherwise it stays at now minus since_last.
        return MainActivity.inter_fost >= now;
    }

    @Test
    public void interstitial_needs_ads_on_no_reward_no_edit_mode_more_than_six_actions_and_both_intervals() throws Exception {
        launch_with_sources();
        settle(17000);
        assertFalse(back_shows_inter(false, YESTERDAY, false, 7, 60, 3600));
        assertFalse(back_shows_inter(true, TODAY, false, 7, 60, 3600));
        assertFalse(back_shows_inter(true, YESTERDAY, true, 7, 60, 3600));
        assertFalse(back_shows_inter(true, YESTERDAY, false, 6, 60, 3600));
        // In these two cases, 5 s since resume and 100 s since the last interstitial each fall
        // short of their interval, while 60 and 3600 clear both in the passing case.
        assertFalse(back_shows_inter(true, YESTERDAY, false, 7, 5, 3600));
        assertFalse(back_shows_inter(true, YESTERDAY, false, 7, 60, 100));
        assertTrue(back_shows_inter(true, YESTERDAY, false, 7, 60, 3600));
    }

    @Test
    public void subscription_screen_shows_the_offer_and_buy_opens_play_whose_unsigned_purchase_is_refused() throws Exception {
        launch_with_sources();
        drawer(R.id.nav_subs);
        assertEquals("Niente pubblicità (News Italia)", text(R.id.sub_title));
        assertEquals("0,99 €", text(R.id.sub_price));
        assertEquals("mese", text(R.id.sub_period));
        assertEquals("7 giorni", text(R.id.sub_free));
        assertTrue(text(R.id.sub_free_exp).startsWith(LocalDate.now().plusDays(7).toString()));
        click(R.id.sub_button);
        ShadowActivity.IntentForResult buy = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("sub_noads", buy.intent.getStringExtra("sku"));
        // An OK result carrying purchase data with a signature that does not verify must leave ads
        // on. Restoring afterwards reports sub_restored, yet the buy button stays and the stored
        // flag keeps its default of true.
        shadowOf(activity).receiveResult(buy.intent, Activity.RESULT_OK, new Intent()
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"sub_noads\",\"purchaseToken\":\"t\",\"autoRenewing\":true}")
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl"));
        settle(500);
        assertTrue(MainActivity.arata_ads);
        click(R.id.sub_restore);
        assertTrue(said(activity.getString(R.string.sub_restored)));
        assertTrue(activity.findViewById(R.id.sub_button).isShown());
        assertTrue(prefs().getBoolean("v_on_arata_ads", true));
    }

    @Test
    public void a_subscription_owned_on_play_turns_ads_off_and_shows_the_active_panel() throws Exception {
        billing.own("sub_noads");
        launch_with_sources();
        assertFalse(MainActivity.arata_ads);
        assertFalse(prefs().getBoolean("v_on_arata_ads", true));
        drawer(R.id.nav_subs);
        assertTrue(activity.findViewById(R.id.sub_active).isShown());
        assertFalse(activity.findViewById(R.id.sub_button).isShown());
    }

    @Test
    public void periods_read_as_month_months_day_days_and_a_trial_ends_that_long_from_now() throws Exception {
        launch_with_sources();
        drawer(R.id.nav_subs);
        Object screen = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main).getChildFragmentManager().getPrimaryNavigationFragment();
        // Periods are ISO-8601 durations. P1W comes out as 7 giorni, so weeks are shown in days.
        assertEquals("mese", call(screen, "sub_format", "P1M"));
        assertEquals("3 mesi", call(screen, "sub_format", "P3M"));
        assertEquals("giorno", call(screen, "sub_format", "P1D"));
        assertEquals("7 giorni", call(screen, "sub_format", "P1W"));
        assertTrue(((String) call(screen, "get_cancel_text", "P1M")).startsWith(LocalDate.now().plusMonths(1).toString()));
        assertTrue(((String) call(screen, "get_cancel_text", "P3D")).startsWith(LocalDate.now().plusDays(3).toString()));
    }
}
