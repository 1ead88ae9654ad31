/*
 * Robolectric tests of the feed settings screen, which the app opens at launch when no sources are
 * saved. They cover the catalogue counters, selecting chips, and saving both the selection and the
 * settings that come with the catalogue. They also cover adding custom feeds by hand or from a
 * searched website, and reloading, including the switch to another API when the current one does
 * not answer. Selection state is checked both in the views and in the JSON the app keeps in
 * preferences.
 */
package com.beldador.newsitalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FeedSettingsTest extends AppRun {

    private void open_feed_settings() {
        launch();
        // The extra 2.5 s lets the catalogue request come back and fill the screen before anything
        // is read.
        settle(2500);
        assertEquals(R.id.nav_surse, screen_id());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void catalogue_shows_counters_and_sections() {
        open_feed_settings();
        assertEquals("4", text(R.id.setfeeds_public));
        assertEquals("2", text(R.id.setfeeds_selected));
        assertEquals("0", text(R.id.setfeeds_selected_custom));
        assertEquals(activity.getString(R.string.prefapi_a), text(R.id.setfeeds_api));
        assertTrue(text(R.id.setfeeds_ultima_cautare).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void chips_select_all_and_unselect_all_move_the_counter() {
        open_feed_settings();
        // Chips use their source id as view id. Clicking 3 raises the count from 2 to 3, and
        // clicking 1 deselects one of the two already selected.
        click(3);
        assertEquals("3", text(R.id.setfeeds_selected));
        click(1);
        assertEquals("2", text(R.id.setfeeds_selected));
        click(R.id.setfeeds_unselect_all);
        assertEquals("0", text(R.id.setfeeds_selected));
        click(R.id.setfeeds_select_all);
        assertEquals("4", text(R.id.setfeeds_selected));
    }

    @Test
    public void save_stores_the_selection_applies_settings_and_opens_home() throws Exception {
        open_feed_settings();
        click(3);
        click(R.id.save_feeds);
        assertEquals(R.id.nav_home, screen_id());
        ArrayList<String>[] saved = MainActivity.local_json_to_array(new JSONArray(prefs().getString("json_zsb_saved", "[]")));
        // The selected column follows catalogue order. With 1 and 2 already on and 3 clicked, it
        // reads [0, 1, 1, 1, 0], leaving row 0 and source 4 off.
        assertEquals("[0, 1, 1, 1, 0]", saved[MainActivity.z_selected].toString());
        // Saving also stores settings delivered with the catalogue: the ad interval, the API
        // limit, the link prefix and the live flag.
        assertEquals(120, prefs().getInt("v_on_interval_ad", 0));
        assertEquals(100, prefs().getInt("v_on_limita_api", 0));
        assertEquals("https://googleweblight.com/i?f=1&source=wax-wax&u=", prefs().getString("glink", ""));
        assertEquals(1, MainActivity.v_on_live);
    }

    @Test
    public void reopened_feed_settings_keep_the_saved_selection() {
        open_feed_settings();
        click(3);
        click(1);
        click(R.id.save_feeds);
        drawer(R.id.nav_surse);
        assertEquals(R.id.nav_surse, screen_id());
        assertEquals("2", text(R.id.setfeeds_selected));
        // Each chip's tag holds its state as a string, "1" for selected and "0" for not. After
        // selecting 3 and deselecting 1, those two read back as saved.
        assertEquals("0", activity.findViewById(1).getTag());
        assertEquals("1", activity.findViewById(3).getTag());
    }

    @Test
    public void catalogue_rows_as_the_app_reads_them() throws Exception {
        ArrayList<String>[] rows = MainActivity.json_to_array(new JSONArray(service.catalogue("newsitalia")), false);
        assertEquals("[0, 1, 2, 3, 4]", rows[MainActivity.z_id].toString());
        assertEquals("[Benvenuti in News Italia, cronaca, sport, sport, cronaca]", rows[MainActivity.z_category].toString());
        assertEquals("[1, 1, 1, 1, 1]", rows[MainActivity.z_live].toString());
        // Feed URLs are stored URL-encoded in the rows, so they are decoded before being compared
        // with the served address.
        assertEquals(service.base() + "feeds/sport2.xml", java.net.URLDecoder.decode(rows[MainActivity.z_buurl].get(3), "UTF-8"));
    }

    @Test
    public void toolbar_ok_with_nothing_selected_stays_and_says_so() {
        open_feed_settings();
        click(R.id.setfeeds_unselect_all);
        tap_menu(R.id.toolbar_ok);
        assertEquals(R.id.nav_surse, screen_id());
        assertTrue(said(activity.getString(R.string.news_error_nosources)));
    }

    @Test
    public void save_with_no_catalogue_received_turns_the_spinner_off() {
        // Nothing answers on port 1 of localhost, so no catalogue arrives, yet saving must still
        // hide the loading animation.
        MainActivity.api_east = MainActivity.api_west = MainActivity.current_api = "http://127.0.0.1:1/";
        open_feed_settings();
        click(R.id.save_feeds);
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.anim_loading_simple).getVisibility());
    }

    @Test
    public void custom_feed_needs_name_and_url_and_is_kept_on_save() throws Exception {
        open_feed_settings();
        click(R.id.setfeeds_add_custom);
        click(R.id.custom_manual_tab);
        ((EditText) activity.findViewById(R.id.feed_manual_url)).setText(service.base() + "feeds/sport2.xml");
        click(R.id.setfeeds_manual_button);
        assertTrue(said(activity.getString(R.string.setfeeds_entername)));
        // Without a name the feed is refused, and the custom list is either still unset or empty.
        assertEquals(0, MainActivity.zsb_custom == null ? 0 : MainActivity.zsb_custom[MainActivity.z_id].size());
        ((EditText) activity.findViewById(R.id.feed_manual_name)).setText("Il mio sport");
        click(R.id.setfeeds_manual_button);
        assertEquals("1", text(R.id.setfeeds_selected_custom));
        assertTrue(screen().contains("#Il mio sport"));
        click(R.id.save_feeds);
        assertEquals(R.id.nav_home, screen_id());
        assertTrue(prefs().getString("json_zsb_custom", "").contains("Il mio sport"));
    }

    @Test
    public void website_feeds_are_found_and_one_added() {
        open_feed_settings();
        click(R.id.setfeeds_add_custom);
        ((EditText) activity.findViewById(R.id.feed_site_address)).setText(service.base() + "site/nofeed.html");
        click(R.id.setfeeds_site_button);
        settle_until(() -> said(activity.getString(R.string.setfeeds_noresults)));
        assertTrue(said(activity.getString(R.string.setfeeds_noresults)));
        ((EditText) activity.findViewById(R.id.feed_site_address)).setText(service.base() + "site/index.html");
        click(R.id.setfeeds_site_button);
        // The row appears once the site search finds the page's feed; choosing it copies the feed
        // URL into the manual field, and custom feeds are then listed with a leading #.
        settle_until(() -> activity.findViewById(R.id.search_item_name) != null);
        assertEquals("Giornale Locale - Ultime notizie", text(R.id.search_item_name));
        click(R.id.search_item_button);
        assertEquals(service.base() + "feeds/cronaca.xml", text(R.id.feed_manual_url));
        click(R.id.setfeeds_manual_button);
        assertTrue(screen().contains("#Giornale Locale - Ultime notizie"));
    }

    @Test
    public void refresh_asks_again_and_a_dead_api_switches() throws Exception {
        open_feed_settings();
        int asked = service.asked.size();
        tap_menu(R.id.toolbar_reload);
        settle(500);
        assertTrue(service.asked.size() > asked);
        // With the east API on a dead port, a pull-down refresh must switch to the other API
        // (v_on_api 1), say so, ask the server again and stop the spinner.
        MainActivity.api_east = MainActivity.current_api = "http://127.0.0.1:1/";
        asked = service.asked.size();
        pull_down(R.id.swipe_setfeeds);
        assertTrue(said(activity.getString(R.string.changed_api)));
        assertEquals(1, MainActivity.v_on_api);
        assertTrue(service.asked.size() > asked);
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_setfeeds)).isRefreshing());
    }
}
