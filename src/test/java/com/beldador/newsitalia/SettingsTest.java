/*
 * Checks the settings screen. Each control writes its preference, night mode reaches
 * UiModeManager, and OK returns home with the chosen layout. Stored values are read back at start.
 * The sources grid follows the chosen sort. The JavaScript and API choices reach the webview and
 * the catalogue request. Privacy and consent open their pages. The PagesLoad shadow, enabled only
 * by the privacy test's @Config, reports a finished page load as soon as a WebView gets its
 * client.
 */
package com.beldador.newsitalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppRun {

    /** A WebView whose pages finish loading, as on a device. */
    @Implements(WebView.class)
    public static class PagesLoad extends ShadowWebView {
        @Implementation
        protected void setWebViewClient(WebViewClient client) {
            super.setWebViewClient(client);
            // The success callbacks run right after the real setter, so the client they reach is
            // already installed.
            performSuccessfulPageLoadClientCallbacks();
        }
    }

    private void open_settings(ArrayList<String>[] rows) {
        // Rows are saved before launch; the settings screen is then opened from the drawer and
        // confirmed by its id.
        save_rows("json_zsb_saved", rows);
        launch();
        drawer(R.id.nav_setari);
        assertEquals(R.id.nav_setari, screen_id());
    }

    private int night_mode() {
        // Reads the application night mode that the app set, through the UiModeManager shadow.
        return shadowOf((UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE)).getApplicationNightMode();
    }

    private static RecyclerView list(View view) {
        // A depth-first search that returns the first shown RecyclerView and skips hidden ones,
        // such as lists on pages that are not visible.
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void settings_are_saved_shown_again_and_ok_returns_home() throws Exception {
        open_settings(catalogue());
        // Each control is clicked once, starting from the defaults.
        for (int id : new int[]{R.id.pref_layout_compact, R.id.pref_images, R.id.pref_desc, R.id.pref_group_news,
                R.id.pref_sort_asc, R.id.set_java, R.id.set_notif_theme, R.id.pref_api_west}) click(id);
        // The three choice settings read 1 after one click; the four switches read false; night
        // reads true.
        for (String pref : new String[]{"v_on_layout", "v_on_sort", "v_on_api"}) assertEquals(pref, 1, prefs().getInt(pref, 0));
        for (String pref : new String[]{"v_on_images", "v_on_desc", "v_on_sim", "v_on_java"}) assertFalse(pref, prefs().getBoolean(pref, true));
        assertTrue(prefs().getBoolean("v_on_night", false));
        assertEquals(UiModeManager.MODE_NIGHT_YES, night_mode());
        tap_menu(R.id.toolbar_ok);
        assertEquals(R.id.nav_home, screen_id());
        settle_until(() -> list(activity.getWindow().getDecorView()) != null);
        // The first item's view type is the layout id itself, here R.layout.news_six for the
        // compact layout.
        assertEquals(R.layout.news_six, list(activity.getWindow().getDecorView()).getAdapter().getItemViewType(0));
        drawer(R.id.nav_setari);
        // On reopening, each switch shows its saved state.
        for (int id : new int[]{R.id.pref_images, R.id.pref_desc, R.id.pref_group_news, R.id.set_java}) assertFalse(((Switch) activity.findViewById(id)).isChecked());
        assertTrue(((Switch) activity.findViewById(R.id.set_notif_theme)).isChecked());
        for (int id : new int[]{R.id.pref_layout_compact, R.id.pref_sort_asc, R.id.pref_api_west}) {
            // Each chosen option button carries the bg_icon_brand_corners background.
            assertEquals(R.drawable.bg_icon_brand_corners, shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void get_prefs_reads_back_every_setting_at_start() {
        prefs().edit().putInt("v_on_layout", 2).putBoolean("v_on_images", false).putBoolean("v_on_desc", false).putBoolean("v_on_sim", false)
                .putInt("v_on_sort", 2).putBoolean("v_on_java", false).putBoolean("v_on_night", true).putInt("v_on_api", 1).commit();
        // Points api_west at the test service's "west/" path so that requests to it are recorded.
        MainActivity.api_west = service.base() + "west/";
        launch();
        assertEquals(2, MainActivity.v_on_layout);
        assertFalse(MainActivity.v_on_images || MainActivity.v_on_desc || MainActivity.v_on_sim || MainActivity.v_on_java);
        assertEquals(2, MainActivity.v_on_sort);
        assertTrue(MainActivity.v_on_night);
        assertEquals(UiModeManager.MODE_NIGHT_YES, night_mode());
        // With v_on_api 1 stored, startup requests getsource from the west path.
        assertTrue(service.asked.stream().anyMatch(asked -> asked.startsWith("/west/getsource?")));
    }

    @Test
    public void sources_grid_goes_by_position_as_text_then_a_to_z_then_z_to_a() throws Exception {
        ArrayList<String>[] rows = catalogue();
        // Index 0 is never used. Sources 1 to 4 get "3", "1", "10" and "2". Sorted as text this
        // gives 1, 10, 2, 3, which means sources 2, 3, 4, 1. Numeric order would differ.
        String[] positions = {"5", "3", "1", "10", "2"};
        for (int i = 1; i < 5; i++) {
            rows[MainActivity.z_selected].set(i, "1");
            rows[MainActivity.z_category].set(i, "sport");
            rows[MainActivity.z_position].set(i, positions[i]);
        }
        // List mode is set before launch so Home shows the grid.
        prefs().edit().putBoolean("v_on_livemode", false).commit();
        open_settings(rows);
        String[] orders = {"Gazzetta Sport Notizie Sport Fonte Rotta Corriere Cronaca ", "Corriere Cronaca Fonte Rotta Gazzetta Sport Notizie Sport ",
                "Notizie Sport Gazzetta Sport Fonte Rotta Corriere Cronaca "};
        for (int sort = 0; sort < 3; sort++) {
            drawer(R.id.nav_setari);
            click(new int[]{R.id.pref_sort_default, R.id.pref_sort_asc, R.id.pref_sort_desc}[sort]);
            tap_menu(R.id.toolbar_ok);
            // Drops every screen line except model_sursa_titlu ones, then joins the titles, each
            // followed by a space.
            assertEquals(orders[sort], screen().replaceAll("(?m)^(?!model_sursa_titlu: ).*\n", "").replaceAll("model_sursa_titlu: (.*)\n", "$1 "));
        }
    }

    @Test
    public void javascript_and_api_settings_reach_the_article_and_the_catalogue_request() throws Exception {
        MainActivity.api_west = service.base() + "west/";
        open_settings(catalogue());
        click(R.id.set_java);
        click(R.id.pref_api_west);
        drawer(R.id.nav_surse);
        assertTrue(service.asked.stream().anyMatch(asked -> asked.startsWith("/west/getsource?")));
        MainActivity.cur_link = "https://www.example.com/articolo";
        // With cur_link set, super_ecrancurent(3) opens nav_webview.
        activity.super_ecrancurent(3);
        settle(500);
        assertEquals(R.id.nav_webview, screen_id());
        // The single set_java click turned JavaScript off in the article view.
        assertFalse(((WebView) activity.findViewById(R.id.frag_webview)).getSettings().getJavaScriptEnabled());
    }

    @Test
    @Config(shadows = PagesLoad.class)
    public void privacy_opens_from_settings_and_drawer_offline_too_and_consent_opens_its_form() throws Exception {
        open_settings(catalogue());
        // UserMessagingPlatform.privacyOptionsForms counts opened forms, so the consent button
        // must raise it by exactly one.
        int forms = UserMessagingPlatform.privacyOptionsForms;
        click(R.id.pref_ads_pers);
        assertEquals(forms + 1, UserMessagingPlatform.privacyOptionsForms);
        click(R.id.pref_privacy);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While online, the privacy dialog loads privacy_link.
        assertEquals(activity.getString(R.string.privacy_link), shadowOf((WebView) dialog.findViewById(R.id.model_web)).getLastLoadedUrl());
        dialog.dismiss();
        // A null active network makes the app see no connection, so the drawer entry loads
        // privacy_local instead.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        drawer(R.id.nav_privacy);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.privacy_local), shadowOf((WebView) dialog.findViewById(R.id.model_web)).getLastLoadedUrl());
    }
}
