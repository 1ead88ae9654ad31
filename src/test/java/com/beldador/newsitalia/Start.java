package com.beldador.newsitalia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The README's start: the app as its host starts it, against the news service stand-in; prints what the screen shows.
@RunWith(RobolectricTestRunner.class)
public class Start extends AppRun {
    @Test
    public void start() {
        launch();
        settle(5000);
        System.out.println("News Italia on " + service.base() + "\n" + screen());
    }
}
