/*
 * Covers the single-source screen, reached from Home's list mode. It checks RSS and Atom news, the
 * fallback to a backup URL, the error page and broken-source reports, the article webview with its
 * toolbar and back history, and SoloFragment.parseFeed on fixture files. The helpers find a
 * TextView by exact text anywhere in a tree. They scroll the source's list until a row shows the
 * text, then tap the nearest clickable ancestor or send touch events to the list. open_source
 * clears service.asked and service.broken before launch, so counts cover only that run.
 */
package com.beldador.newsitalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldador.newsitalia.ui.solo.SoloFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SourceNewsTest extends AppRun {
    /**
     * Titles that appear in the cronaca fixture.
     */
    static final String TEVERE = "Roma, il Tevere in piena allaga le banchine del centro", UFFIZI = "Firenze, riaperti gli Uffizi dopo il restauro delle sale";

    /** Saves the named sources as selected, starts the app and opens the first one from Home's list. */
    private void open_source(String... names) throws Exception {
        ArrayList<String>[] rows = catalogue();
        // A name missing from the z_name column gives index -1, and set then throws.
        for (String name : names) rows[MainActivity.z_selected].set(rows[MainActivity.z_name].indexOf(name), "1");
        save_rows("json_zsb_saved", rows);
        // Cleared before launch so request and report counts start with this run.
        service.asked.clear();
        service.broken.clear();
        launch();
        // List mode shows the sources grid, where the first name is tapped.
        click(R.id.listbutton);
        tap(names[0]);
        assertEquals(R.id.nav_solo, screen_id());
    }

    private View find(View view, String text) {
        // Only an exact, whole-text match on a TextView counts; the search goes depth-first.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The row of the source's news list that shows text, the list scrolled to it. */
    private View row(String text) {
        RecyclerView list = activity.findViewById(R.id.solo_main).findViewWithTag("recycler");
        // Scrolls one position at a time, settling so rows bind, until the text shows or the
        // adapter's count is reached.
        for (int i = 0; find(list, text) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle(100);
        }
        // Climbs from the matching view to its item view in the list.
        return list.findContainingItemView(find(list, text));
    }

    /** Taps the view showing text: its clickable container, or its row in a news list. */
    private void tap(String text) {
        // On the solo screen, the text is looked for in the list rows; elsewhere, anywhere in the
        // window.
        View view = activity.findViewById(R.id.solo_main) != null ? row(text) : find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        long t = SystemClock.uptimeMillis();
        if (view.hasOnClickListeners()) view.performClick();
        else for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            ((View) view.getParent()).dispatchTouchEvent(MotionEvent.obtain(t, t, action, view.getX() + 1, view.getY() + 1, 0));
        }
        settle(1000);
    }

    private void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(1000);
    }

    private int asked(String path) {
        // Counts only exact path matches, unlike a prefix count.
        return (int) service.asked.stream().filter(path::equals).count();
    }

    private Intent chooser_inner() {
        // The chooser wraps the real intent in EXTRA_INTENT.
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void source_lists_its_rss_and_atom_news_with_images_refetches_and_opens_articles() throws Exception {
        open_source("Corriere Cronaca", "Gazzetta Sport");
        assertEquals("Corriere Cronaca", ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // The solo list shows the raw pubDate text, not an age label.
        assertTrue(screen(), screen().contains("sursa: Corriere Cronaca\ndata: Thu, 10 Dec 2026 09:30:00 +0100\ntitlu: " + TEVERE));
        assertTrue(((ImageView) activity.findViewById(R.id.imagine)).getDrawable() instanceof BitmapDrawable);
        pull_down(R.id.swipe_container_solo);
        tap_menu(R.id.toolbar_reload);
        settle(500);
        // The first load, the pull-down and the reload button make three fetches of the same feed.
        assertEquals(3, asked("/feeds/cronaca.xml"));
        tap("Napoli, il porto riapre dopo lo sciopero dei lavoratori");
        // An http link goes to an external intent and the app stays on nav_solo.
        assertEquals("http://www.example.com/cronaca/porto-napoli", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(R.id.nav_solo, screen_id());
        tap(UFFIZI);
        // An https link opens the in-app webview.
        assertEquals(R.id.nav_webview, screen_id());
        assertEquals("https://www.example.com/cronaca/uffizi", MainActivity.cur_link);
        drawer(R.id.nav_home);
        tap("Gazzetta Sport");
        // The second source's news is listed too, also with a bitmap image.
        assertTrue(screen(), screen().contains("titlu: La Juventus vince il derby e sale in testa alla classifica"));
        assertTrue(((ImageView) activity.findViewById(R.id.imagine)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void a_failing_url_falls_back_to_the_backup_url() throws Exception {
        open_source("Notizie Sport");
        // Notizie Sport's primary URL fails, and its news comes from the backup feed.
        assertTrue(screen(), screen().contains("titlu: La Juventus vince il derby e sale in testa\n"));
        // Each URL is fetched once, and no broken report is sent because the backup worked.
        assertEquals(1, asked("/feeds/mancante.xml"));
        assertEquals(1, asked("/feeds/sport2.xml"));
        assertTrue(service.broken.isEmpty());
    }

    @Test
    public void source_whose_feeds_fail_shows_the_error_page_and_reports_it() throws Exception {
        open_source("Fonte Rotta");
        assertTrue(screen(), screen().contains("nosources_list_setfeed: Scegli le fonti\nnosources_list_contact: Contattaci\nnosources_report: Segnala un problema"));
        // Loading a source whose feeds all fail sends one report automatically.
        assertEquals(1, service.broken.size());
        click(R.id.nosources_report);
        settle_until(() -> service.broken.size() > 1);
        // The manual report carries the source name under "s" and "1" under "manual".
        assertEquals("Fonte Rotta", service.broken.get(1).get("s"));
        assertEquals("1", service.broken.get(1).get("manual"));
        assertTrue(said(activity.getString(R.string.error_send_team)));
        click(R.id.nosources_list_contact);
        // The contact mail is addressed to mainemail with appname as subject.
        assertEquals("mailto:" + MainActivity.mainemail + "?subject=" + MainActivity.appname, chooser_inner().getDataString());
        click(R.id.nosources_list_setfeed);
        assertEquals(R.id.nav_surse, screen_id());
    }

    @Test
    public void a_broken_source_is_reported_once() throws Exception {
        open_source("Fonte Rotta");
        // The automatic report has no "manual" key.
        assertNull(service.broken.get(0).get("manual"));
        pull_down(R.id.swipe_container_solo);
        click(R.id.nosources_report);
        settle_until(() -> service.broken.size() > 1);
        // A second manual report right after the first is refused with not_report.
        click(R.id.nosources_report);
        assertTrue(said(activity.getString(R.string.not_report)));
        prefs().edit().putLong("last_er_manual", 0).commit(); // long after the first report
        click(R.id.nosources_report);
        settle(1000);
        // Even with last_er_manual reset, the total stays at 2: the automatic report plus one
        // manual report. The pull-down added none.
        assertEquals(2, service.broken.size());
    }

    @Test
    public void article_loads_in_the_webview_toolbar_opens_shares_toggles_javascript_and_back_walks_history() throws Exception {
        open_source("Corriere Cronaca");
        tap(UFFIZI);
        String link = "https://www.example.com/cronaca/uffizi";
        WebView web = activity.findViewById(R.id.frag_webview);
        // The article webview uses MainWeb as its client and loads the tapped link.
        assertTrue(shadowOf(web).getWebViewClient() instanceof MainWeb);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertEquals("Corriere Cronaca", ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        tap_menu(R.id.toolbar_ope);
        // toolbar_ope sends the link out as an intent, and toolbar_share puts it in a chooser's
        // EXTRA_TEXT.
        assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());
        tap_menu(R.id.toolbar_share);
        assertEquals(link, chooser_inner().getStringExtra(Intent.EXTRA_TEXT));
        // toolbar_java_on disables JavaScript, saves v_on_java as false and reloads the same link.
        // The WebView is looked up again after each toggle.
        tap_menu(R.id.toolbar_java_on);
        web = activity.findViewById(R.id.frag_webview);
        assertFalse(web.getSettings().getJavaScriptEnabled());
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertFalse(prefs().getBoolean("v_on_java", true));
        tap_menu(R.id.toolbar_java_off);
        web = activity.findViewById(R.id.frag_webview);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(prefs().getBoolean("v_on_java", false));
        // With two history entries, the first back steps back inside the webview to the article
        // link.
        shadowOf(web).pushEntryToHistory(link);
        shadowOf(web).pushEntryToHistory("https://www.example.com/cronaca/altro");
        back();
        assertEquals(R.id.nav_webview, screen_id());
        assertEquals(link, web.getOriginalUrl());
        back();
        // Further backs leave the webview for nav_solo, then go to nav_home.
        assertEquals(R.id.nav_solo, screen_id());
        back();
        assertEquals(R.id.nav_home, screen_id());
    }

    @Test
    public void back_from_an_article_opened_in_live_mode_returns_home() throws Exception {
        ArrayList<String>[] rows = catalogue();
        // Only source 1 is selected. Its article is tapped straight from Home's live list, so back
        // returns home.
        rows[MainActivity.z_selected].set(1, "1");
        save_rows("json_zsb_saved", rows);
        launch();
        tap(TEVERE);
        assertEquals(R.id.nav_webview, screen_id());
        back();
        assertEquals(R.id.nav_home, screen_id());
    }

    @Test
    public void parse_feed_reads_rss_items_and_atom_entries() throws Exception {
        // Fixture paths are relative to the working directory of the test run.
        List<RssFeedModel> rss = SoloFragment.parseFeed(new FileInputStream("stubs/data/feeds/cronaca.xml"));
        assertEquals(6, rss.size());
        assertEquals(TEVERE, rss.get(0).title);
        // The {base} placeholder in image URLs is returned as written.
        assertEquals("{base}images/tevere.png", rss.get(0).image);
        assertEquals("{base}images/tram.png", rss.get(1).image);
        assertEquals("Breve nota.", rss.get(3).description);
        // An item with no title keeps a null title but still has its link.
        assertNull(rss.get(4).title);
        assertEquals("https://www.example.com/cronaca/senza-titolo", rss.get(4).link);
        assertTrue(rss.get(5).description.startsWith("Le sale del primo piano"));
        assertEquals("{base}images/uffizi.png", rss.get(5).image);
        List<RssFeedModel> atom = SoloFragment.parseFeed(new FileInputStream("stubs/data/feeds/sport.atom"));
        assertEquals(3, atom.size());
        assertEquals("https://www.example.com/sport/goggia", atom.get(1).link);
        assertEquals("{base}images/sci.png", atom.get(1).image);
        // An Atom entry without an image gives a null image.
        assertNull(atom.get(2).image);
        assertTrue(atom.get(2).description.startsWith("Il numero uno italiano"));
    }

    @Test
    public void listed_news_drop_short_descriptions_and_keep_untitled_items() throws Exception {
        open_source("Corriere Cronaca");
        // A short description such as "Breve nota." is left out of its row.
        assertNull(find(row("Torino, chiuso per lavori il ponte sulla Dora"), "Breve nota."));
        View untitled = row("Un articolo senza titolo racconta la festa del paese con la banda e i fuochi sul lago.");
        // An untitled item is still listed, with its titlu view GONE.
        assertEquals(View.GONE, untitled.findViewById(R.id.titlu).getVisibility());
    }
}
