/*
 * Robolectric tests that each navigation drawer item and each help-screen button either reaches
 * its screen or starts the expected intent. Started intents are taken from the shadow activity's
 * queue. For mail and share, the intent wrapped inside the chooser is the one checked. The last
 * test makes only the web store page resolvable, so store links have to fall back from the market
 * URI to it.
 */
package com.beldador.newsitalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerHelpTest extends AppRun {
    /**
     * MARKET is the URI the app starts for its store page, and STORE is the web address it shares
     * as text and opens when no app takes market links.
     */
    static final String MARKET = "market://details?id=com.beldador.newsitalia";
    static final String STORE = "https://play.google.com/store/apps/details?id=com.beldador.newsitalia";

    private void start() throws Exception {
        save_rows("json_zsb_saved", catalogue());
        launch();
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The intent the user is offered a chooser for. */
    private Intent chosen() {
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private void assert_mail(Intent mail) {
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mailto data must start with the app's address followed by '?', so the test expects
        // query parameters after the address.
        assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:" + MainActivity.mainemail + "?"));
    }

    @Test
    public void drawer_items_reach_their_screens_and_intents() throws Exception {
        start();
        // Pairs of drawer item and expected destination; only the ads and subscription items lead
        // to destinations with a different id.
        int[][] screens = {{R.id.nav_setari, R.id.nav_setari}, {R.id.nav_help, R.id.nav_help}, {R.id.nav_ads, R.id.nav_farareclame},
                {R.id.nav_subs, R.id.nav_abonament}, {R.id.nav_surse, R.id.nav_surse}, {R.id.nav_home, R.id.nav_home}};
        for (int[] item : screens) {
            drawer(item[0]);
            assertEquals(activity.getResources().getResourceEntryName(item[0]), item[1], screen_id());
        }
        // The live-sources item does not navigate: it stays on home and shows the live source
        // editor and its save button.
        drawer(R.id.nav_surse_live);
        assertEquals(R.id.nav_home, screen_id());
        assertTrue(activity.findViewById(R.id.model_sursa_set_live).isShown());
        assertTrue(activity.findViewById(R.id.save_live_feeds).isShown());
        drawer(R.id.nav_contact);
        assert_mail(chosen());
        drawer(R.id.nav_share);
        Intent share = chosen();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        drawer(R.id.nav_nota);
        assertEquals(MARKET, started().getDataString());
    }

    @Test
    public void help_offers_the_store_and_two_email_contacts() throws Exception {
        start();
        drawer(R.id.nav_help);
        click(R.id.help_playstore);
        assertEquals(MARKET, started().getDataString());
        click(R.id.help_contact);
        assert_mail(chosen());
        click(R.id.help_mail_jos);
        assert_mail(chosen());
    }

    @Test
    public void store_links_open_the_web_page_when_no_store_app_answers() throws Exception {
        start();
        // checkActivities makes starting an unresolved intent fail. Only the STORE view intent is
        // registered, so the market URI cannot open.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), new ResolveInfo());
        drawer(R.id.nav_nota);
        assertEquals(STORE, started().getDataString());
        drawer(R.id.nav_help);
        click(R.id.help_playstore);
        assertEquals(STORE, started().getDataString());
    }
}
