package com.beldador.newsitalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppRun {

    @Test
    public void fresh_install_shows_welcome_then_feed_settings_with_the_catalogue() {
        launch();
        assertEquals(R.id.nav_home, MainActivity.navController.getCurrentDestination().getId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.welcome_screen).getVisibility());
        settle(2500);
        assertEquals(R.id.nav_surse, MainActivity.navController.getCurrentDestination().getId());
        String screen = screen();
        assertTrue(screen, screen.contains("setfeeds_section_title: cronaca\n1: Corriere Cronaca\n4: Fonte Rotta"));
        assertTrue(screen, screen.contains("setfeeds_section_title: sport\n2: Gazzetta Sport\n3: Notizie Sport"));
    }

    @Test
    public void resume_updates_saved_sources_older_than_the_service() throws Exception {
        ArrayList<String>[] rows = catalogue();
        rows[MainActivity.z_name].set(1, "Corriere Vecchio");
        rows[MainActivity.z_actualizat].set(1, "2025-11-01 08:00:00");
        rows[MainActivity.z_name].set(2, "Gazzetta Nuova");
        rows[MainActivity.z_actualizat].set(2, "2027-11-01 08:00:00");
        rows[MainActivity.z_name].set(3, "Notizie Vecchie"); // January, the service has December of the same year
        rows[MainActivity.z_actualizat].set(3, "2026-01-20 08:00:00");
        save_rows("json_zsb_saved", rows);
        launch();
        assertEquals("Notizie Sport", MainActivity.zsb_local[MainActivity.z_name].get(3));
        assertEquals("Corriere Cronaca", MainActivity.zsb_local[MainActivity.z_name].get(1));
        assertEquals("Gazzetta Nuova", MainActivity.zsb_local[MainActivity.z_name].get(2));
        assertTrue(prefs().getString("json_zsb_saved", "").contains("Corriere Cronaca"));
    }

    @Test
    public void an_api_that_does_not_answer_switches_east_west_once() throws Exception {
        ArrayList<String>[] rows = catalogue();
        rows[MainActivity.z_actualizat].set(1, "2025-11-01 08:00:00");
        rows[MainActivity.z_name].set(1, "Corriere Vecchio");
        save_rows("json_zsb_saved", rows);
        MainActivity.api_east = "http://127.0.0.1:1/";
        launch();
        assertEquals(1, MainActivity.v_on_api);
        assertEquals(MainActivity.api_west, MainActivity.current_api);
        assertEquals("Corriere Cronaca", MainActivity.zsb_local[MainActivity.z_name].get(1));
        MainActivity.api_west = "http://127.0.0.1:1/";
        controller.pause().resume();
        settle(1000);
        assertEquals(0, MainActivity.v_on_api);
        controller.pause().resume();
        settle(1000);
        assertEquals(1, MainActivity.v_on_api);
    }
}
