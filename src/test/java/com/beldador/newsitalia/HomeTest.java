/*
 * Drives the home screen under Robolectric: each test seeds saved sources or preferences, launches
 * through the AppRun base, then reads the tab strip, the pager's current page and the news
 * adapter. The page and list helpers find views by tag. The current page is tagged "pagina" plus
 * the pager index, and the list inside it is tagged "recycler". So these helpers only work after a
 * launch and a settle. The tests cover live and list mode, grouping of similar titles, ad slots,
 * drag reordering, back navigation, age labels and cache staleness. Several tests read
 * MainActivity statics or private fields by reflection, so those names must keep matching the app.
 */
package com.beldador.newsitalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beldador.newsitalia.ui.home.HomeFragment;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppRun {

    /** The app as after saving sources 1, 2 and 3 (and any also given) in the feed settings. */
    private void start_with_sources(int... also) throws Exception {
        // catalogue() returns one list per column, indexed by the MainActivity z_ constants. Each
        // list holds one entry per source at the same index, so setting rows[z_selected] at index
        // 3 to "1" changes only that source's selected flag.
        ArrayList<String>[] rows = catalogue();
        rows[MainActivity.z_selected].set(3, "1");
        // Extra indices, such as 4 in the drag test, are marked the same way; with none given,
        // only index 3 is changed here.
        for (int id : also) rows[MainActivity.z_selected].set(id, "1");
        // The rows are saved before launch so the app finds them when it starts.
        save_rows("json_zsb_saved", rows);
        launch();
        settle(1500);
    }

    private int live_requests() {
        int n = 0;
        // Counts recorded paths that start with "/live", so a test can tell a cached tab (count
        // unchanged) from a fresh fetch (count plus one).
        for (String asked : service.asked) if (asked.startsWith("/live")) n++;
        return n;
    }

    private String tabs() {
        TabLayout tabs = activity.findViewById(R.id.pager_header);
        StringBuilder names = new StringBuilder();
        // Titles are joined with single spaces and the result is trimmed, so two tabs read as
        // "cronaca sport".
        for (int i = 0; i < tabs.getTabCount(); i++) names.append(tabs.getTabAt(i).getText()).append(' ');
        return names.toString().trim();
    }

    private void select_tab(String name) {
        TabLayout tabs = activity.findViewById(R.id.pager_header);
        // Every tab whose text equals name is selected; if none matches, the selection stays as it
        // was.
        for (int i = 0; i < tabs.getTabCount(); i++) if (name.equals(String.valueOf(tabs.getTabAt(i).getText()))) tabs.getTabAt(i).select();
        settle(1500);
    }

    private ViewGroup page() {
        ViewPager pager = activity.findViewById(R.id.pager);
        // The page root for pager item 1 is tagged "pagina1"; any page not in the view tree gives
        // null here.
        return pager.findViewWithTag("pagina" + pager.getCurrentItem());
    }

    private RecyclerView news() {
        return page().findViewWithTag("recycler");
    }

    /** A source's row in a grid or list of sources, found by its title. */
    private View source_row(String name) {
        ArrayList<View> found = new ArrayList<>();
        // Takes the first view whose text matches, so two sources with overlapping titles would
        // make the result depend on view order.
        page().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getTag() instanceof ArrayList)) row = (View) row.getParent();
        return row;
    }

    /** Taps the news row at an adapter position, as a finger does. */
    private void tap_news(int position) {
        RecyclerView rv = news();
        // Scrolls first because findViewHolderForAdapterPosition returns null for a row that is
        // not laid out.
        rv.scrollToPosition(position);
        settle(200);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        // getLeft and getTop are relative to the RecyclerView, which matches the coordinate space
        // of its dispatchTouchEvent. This makes x, y the row's centre.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // A down at time 0 and an up at 50 ms at the same point form a short tap, not a drag or a
        // long press.
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(500);
    }

    private void back() {
        // Only a key-down event is dispatched; no key-up follows.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(500);
    }

    private java.util.List<RssFeedModel> rows() {
        // Reads the adapter's private newsList field by reflection, so renaming that field breaks
        // every test that calls rows().
        return ReflectionHelpers.getField(news().getAdapter(), "newsList");
    }

    @Test
    public void live_mode_lists_each_category_and_reads_the_cache_until_pulled() throws Exception {
        start_with_sources();
        assertEquals("cronaca sport", tabs());
        String screen = screen();
        // (?s) lets .* cross line breaks; the age part accepts an optional plus sign, then digits,
        // then g or h.
        assertTrue(screen, screen.matches("(?s).*sursa: Corriere Cronaca\ndata: \\+?\\d+[gh]\ntitlu: Roma, il Tevere in piena allaga le banchine del centro\n.*"));
        select_tab("sport");
        assertEquals("Notizie Sport", rows().get(0).source);
        assertEquals("Tennis, Sinner in finale alle ATP Finals", rows().get(4).title);
        // The /live count after loading both tabs is the baseline for the two checks below.
        int asked = live_requests();
        select_tab("cronaca");
        // Returning to cronaca sends no new /live request, so that tab is shown from its cache.
        assertEquals(asked, live_requests());
        pull_down(R.id.swipe_container);
        // A pull-down sends exactly one more request.
        assertEquals(asked + 1, live_requests());
    }

    @Test
    public void similar_titles_are_grouped_only_while_the_setting_is_on() throws Exception {
        start_with_sources();
        select_tab("sport");
        // With grouping on, the first three rows hold capcoada values "2", "1" and "0".
        assertEquals("2", rows().get(0).capcoada);
        assertEquals("La Juventus vince il derby e sale in testa alla classifica", rows().get(1).title);
        assertEquals("1", rows().get(1).capcoada);
        assertEquals("0", rows().get(2).capcoada);
        // commit() writes synchronously, and the relaunch makes the app read the setting at start.
        prefs().edit().putBoolean("v_on_sim", false).commit();
        launch();
        select_tab("sport");
        // With v_on_sim false, the same rows both read "0".
        assertEquals("0", rows().get(0).capcoada);
        assertEquals("0", rows().get(1).capcoada);
    }

    @Test
    public void ad_slots_follow_the_native_interval_and_fill_with_loaded_ads() throws Exception {
        start_with_sources();
        // A long settle gives the ad loading time to finish before the rows are read.
        settle(12000);
        java.util.List<RssFeedModel> rows = rows();
        assertEquals(7, rows.size());
        // Of the 7 rows, only index 5 is marked mrec.
        for (int i = 0; i < rows.size(); i++) assertEquals("slot at " + i, i == 5, rows.get(i).mrec);
        // Scrolling to 6 makes position 5 laid out, so its holder can be fetched.
        news().scrollToPosition(6);
        settle(300);
        View ad = news().findViewHolderForAdapterPosition(5).itemView;
        assertEquals("", ad.getTag(R.string.unic_ad));
        // The first child of the ad's main_layer shows the label text.
        assertEquals("Annuncio", ((TextView) ((ViewGroup) ad.findViewById(R.id.main_layer)).getChildAt(0)).getText().toString());
    }

    @Test
    public void list_mode_shows_the_sources_grid_and_opens_a_source() throws Exception {
        start_with_sources();
        click(R.id.listbutton);
        select_tab("sport");
        GridLayout grid = page().findViewById(R.id.gv);
        // Two selected sources belong to sport, so the grid has two children.
        assertEquals(2, grid.getChildCount());
        source_row("Notizie Sport").performClick();
        settle(1000);
        assertEquals(R.id.nav_solo, screen_id());
        // The opened source is read from MainActivity.cur_zsb at the z_name column.
        assertEquals("Notizie Sport", MainActivity.cur_zsb.get(MainActivity.z_name));
    }

    @Test
    public void the_chosen_mode_survives_a_restart() throws Exception {
        start_with_sources();
        click(R.id.listbutton);
        // The chosen mode is stored under v_on_livemode; the default of true shows that the click
        // wrote false.
        assertFalse(prefs().getBoolean("v_on_livemode", true));
        // Tears the activity down completely, so the next launch restores the mode only from
        // preferences.
        controller.pause().stop().destroy();
        launch();
        assertFalse(MainActivity.livemode);
        // In list mode, livebutton is the visible control for switching back.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.livebutton).getVisibility());
        assertNotNull(page().findViewById(R.id.gv));
        click(R.id.livebutton);
        assertTrue(prefs().getBoolean("v_on_livemode", false));
    }

    @Test
    public void a_source_switched_out_of_live_mode_leaves_the_live_filters() throws Exception {
        start_with_sources();
        drawer(R.id.nav_surse_live);
        // Opening nav_surse_live from the drawer sets MainActivity.mod_edit.
        assertTrue(MainActivity.mod_edit);
        select_tab("sport");
        ((Switch) source_row("Gazzetta Sport").findViewById(R.id.model_sursa_set_live)).performClick();
        settle(300);
        // Saving leaves edit mode and keeps the app in live mode.
        click(R.id.save_live_feeds);
        assertFalse(MainActivity.mod_edit);
        assertTrue(MainActivity.livemode);
        pull_down(R.id.swipe_container);
        String last = "";
        // Each /live path overwrites last, so only the most recent request is checked.
        for (String asked : service.asked) if (asked.startsWith("/live")) last = asked;
        // After the switch is turned off, the filters parameter of the next live request ends in
        // "1~3".
        assertTrue(last, last.endsWith("&filters=1~3"));
        assertFalse(prefs().getString("json_zsb_saved", "").isEmpty());
    }

    @Test
    public void dragging_a_source_onto_another_swaps_and_saves_their_order() throws Exception {
        // Source 4 is also selected, so cronaca has a second source to swap with.
        start_with_sources(4);
        click(R.id.listbutton);
        select_tab("cronaca");
        GridLayout grid = page().findViewById(R.id.gv);
        View dragged = source_row("Corriere Cronaca");
        assertTrue(dragged.performLongClick());
        // Reads the grid's drag listener from View's internal ListenerInfo so the test can call
        // onDrag directly.
        View.OnDragListener listener = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(grid, "getListenerInfo"), "mOnDragListener");
        // Runs a full drag sequence at x 5 and y 5 px above the grid's bottom, with the dragged
        // row as local state.
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            listener.onDrag(grid, DragEventBuilder.newBuilder().setAction(action).setX(5).setY(grid.getHeight() - 5)
                    .setLocalState(dragged).setResult(true).build());
        }
        assertTrue(dragged.performLongClick()); // a second drag let go without hovering another source moves nothing
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENDED}) {
            // A start followed straight by an end, with result false and no location or drop.
            listener.onDrag(grid, DragEventBuilder.newBuilder().setAction(action).setLocalState(dragged).setResult(false).build());
        }
        // Reads back the saved rows; "[]" is the default when nothing is saved.
        ArrayList<String>[] saved = MainActivity.local_json_to_array(new JSONArray(prefs().getString("json_zsb_saved", "[]")));
        // The z_id column holds ids as strings, so the indices of "1" and "4" locate Corriere
        // Cronaca and Fonte Rotta.
        int corriere = saved[MainActivity.z_id].indexOf("1"), rotta = saved[MainActivity.z_id].indexOf("4");
        // Positions are compared as numbers: after the drop, Fonte Rotta's position is below
        // Corriere Cronaca's.
        assertTrue(Double.parseDouble(saved[MainActivity.z_position].get(rotta)) < Double.parseDouble(saved[MainActivity.z_position].get(corriere)));
        controller.pause().stop().destroy();
        launch();
        select_tab("cronaca");
        // After a relaunch, the saved order puts Fonte Rotta's row first in the grid.
        assertEquals(source_row("Fonte Rotta"), page().<GridLayout>findViewById(R.id.gv).getChildAt(0));
    }

    @Test
    public void live_items_missing_a_field_are_listed_with_the_rest() throws Exception {
        // Fields shared by both items. The first item has no description and the second has no
        // source_id.
        String item = "\"pubDate\":\"2026-12-10 08:00:00\",\"link\":\"https://www.example.com/a\",\"source\":\"Corriere Cronaca\"";
        prefs().edit().putString("json_zsb_live_saved_cronaca", "[{\"title\":\"Senza descrizione\"," + item + ",\"source_id\":\"1\"},{\"title\":\"Senza fonte\","
                + "\"description\":\"Una descrizione lunga abbastanza da essere mostrata.\"," + item + "}]")
                .putLong("json_zsb_live_time_cronaca", System.currentTimeMillis() / 1000).commit();
        start_with_sources();
        assertEquals(2, rows().size());
        // The item without source_id is still listed, as the second row.
        assertEquals("Senza fonte", rows().get(1).title);
    }

    @Test
    public void pulling_down_with_no_live_category_does_not_crash() throws Exception {
        ArrayList<String>[] rows = catalogue();
        // Clears the z_live flag of every source in the catalogue.
        for (int i = 0; i < rows[MainActivity.z_live].size(); i++) rows[MainActivity.z_live].set(i, "0");
        save_rows("json_zsb_saved", rows);
        launch();
        settle(1500);
        pull_down(R.id.swipe_container);
        // The pull-down leaves the app on nav_home.
        assertEquals(R.id.nav_home, screen_id());
    }

    @Test
    public void the_custom_feeds_tab_lists_own_feeds_and_opens_one() throws Exception {
        ArrayList<String>[] own = catalogue();
        // Removes the first three entries of every column, so the custom list starts at the
        // catalogue's fourth source.
        for (ArrayList<String> column : own) column.subList(0, 3).clear();
        own[MainActivity.z_category].set(0, org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.p_cat_custom));
        // Only the first two remaining sources get the custom category string.
        own[MainActivity.z_category].set(1, org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.p_cat_custom));
        save_rows("json_zsb_custom", own);
        launch();
        settle(1500);
        // The saved custom rows give a single tab named after the custom category.
        assertEquals(activity.getString(R.string.p_cat_custom), tabs());
        source_row("Fonte Rotta").performClick();
        settle(1000);
        assertEquals(R.id.nav_solo, screen_id());
        assertEquals("Fonte Rotta", MainActivity.cur_zsb.get(MainActivity.z_name));
        drawer(R.id.nav_home);
        assertEquals(R.id.nav_home, screen_id());
        // Back on Home, the second custom source opens the same way.
        source_row("Notizie Sport").performClick();
        settle(1000);
        assertEquals("Notizie Sport", MainActivity.cur_zsb.get(MainActivity.z_name));
    }

    @Test
    public void tapping_news_opens_https_in_the_app_and_http_in_the_browser() throws Exception {
        start_with_sources();
        tap_news(0);
        assertEquals(R.id.nav_webview, screen_id());
        // Row 0 has an https link, so it opens in the in-app webview; cur_link holds the link and
        // the toolbar shows the source.
        assertEquals("https://www.example.com/cronaca/tevere-piena", MainActivity.cur_link);
        assertEquals("Corriere Cronaca", String.valueOf(((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle()));
        drawer(R.id.nav_home);
        tap_news(2);
        // Row 2 has an http link, so it is sent out as an ACTION_VIEW intent instead.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.example.com/cronaca/porto-napoli", browser.getDataString());
    }

    @Test
    public void back_scrolls_up_then_goes_to_the_first_tab_then_leaves_edit_mode_then_the_app() throws Exception {
        start_with_sources();
        select_tab("sport");
        back();
        // Back from the sport tab returns the pager to item 0.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        drawer(R.id.nav_surse_live);
        back();
        settle(500);
        // Back in edit mode clears mod_edit and lands on nav_home.
        assertFalse(MainActivity.mod_edit);
        assertEquals(R.id.nav_home, screen_id());
        // These are two separate backs with settle(2000) between them; after the second, the task
        // is moved to the background.
        back();
        settle(2000);
        back();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void a_category_without_live_news_shows_the_no_live_page() throws Exception {
        ArrayList<String>[] rows = catalogue();
        // Indices 1 to 4 are rewritten so that only source 4 stays selected.
        for (int i = 1; i < 5; i++) rows[MainActivity.z_selected].set(i, i == 4 ? "1" : "0");
        save_rows("json_zsb_saved", rows);
        launch();
        settle(1500);
        assertTrue(said(activity.getString(R.string.no_live)));
        click(R.id.nosources_live_contact);
        // The contact button starts a chooser, and its EXTRA_INTENT holds the mailto intent.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getDataString().startsWith("mailto:" + MainActivity.mainemail));
        click(R.id.nosources_live_setfeed);
        // The set-feed button leads to nav_surse.
        assertEquals(R.id.nav_surse, screen_id());
    }

    @Test
    public void ages_read_in_days_hours_minutes_or_seconds() throws Exception {
        start_with_sources();
        // A fixed reference time of 1000000000000 ms keeps the expected labels independent of the
        // clock.
        java.util.Date now = new java.util.Date(1000000000000L);
        // 3 days and 2 hours gives " 3g": only the largest unit is kept, with a leading space.
        assertEquals(" 3g", HomeFragment.date_difference(new java.util.Date(now.getTime() - 3 * 86400000L - 7200000L), now));
        // 2 h 5 min gives " 2h" and 5 min 4 s gives " 5m". The lower units are dropped.
        assertEquals(" 2h", HomeFragment.date_difference(new java.util.Date(now.getTime() - 7200000L - 300000L), now));
        assertEquals(" 5m", HomeFragment.date_difference(new java.util.Date(now.getTime() - 300000L - 4000L), now));
        // A seconds-only age, here 4 s, gives "4s" with no leading space.
        assertEquals("4s", HomeFragment.date_difference(new java.util.Date(now.getTime() - 4000L), now));
        // 40 days is capped at " +30g".
        assertEquals(" +30g", HomeFragment.date_difference(new java.util.Date(now.getTime() - 40 * 86400000L), now));
    }

    @Test
    public void a_cached_tab_is_stale_after_the_resume_interval_and_twice_that_after_a_recent_pause() throws Exception {
        start_with_sources();
        // Home is the first child fragment of the primary navigation fragment.
        Object home = activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
        long now = System.currentTimeMillis() / 1000;
        // Tab 0's cache is interval_resume_inter + 10 s old and the last pause was long ago, so
        // time_for_refresh(0) is true.
        prefs().edit().putLong("json_zsb_live_time_cronaca", now - MainActivity.interval_resume_inter - 10).putLong("last_pause", now - 100000).commit();
        assertTrue((Boolean) ReflectionHelpers.callInstanceMethod(home, "time_for_refresh", ReflectionHelpers.ClassParameter.from(int.class, 0)));
        // With a pause just now, the same age is not stale. The limit becomes twice the interval.
        prefs().edit().putLong("last_pause", now).commit();
        assertFalse((Boolean) ReflectionHelpers.callInstanceMethod(home, "time_for_refresh", ReflectionHelpers.ClassParameter.from(int.class, 0)));
        // At 2 × interval_resume_inter + 10 s, even the doubled limit is passed.
        prefs().edit().putLong("json_zsb_live_time_cronaca", now - 2 * MainActivity.interval_resume_inter - 10).commit();
        assertTrue((Boolean) ReflectionHelpers.callInstanceMethod(home, "time_for_refresh", ReflectionHelpers.ClassParameter.from(int.class, 0)));
        // A cache time of now is never stale.
        prefs().edit().putLong("json_zsb_live_time_cronaca", now).commit();
        assertFalse((Boolean) ReflectionHelpers.callInstanceMethod(home, "time_for_refresh", ReflectionHelpers.ClassParameter.from(int.class, 0)));
    }
}
