/*
 * Robolectric tests of the app's start-up path: InitActivity hands off to MainActivity, the home
 * banner opens the ad's page in WebViewActivity, the home screen still opens with StandInServer
 * stopped but its banner then starts nothing, and each of the four home tiles starts its own
 * screen. launch() is shared by the tests and builds InitActivity from the launcher intent, checks
 * the hand-off, then builds MainActivity from the intent InitActivity produced.
 */
package com.norladex.diyredpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.norladex.model.Ad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(AppRunner.class)
public class StartTest {
    /** Starts the app as its launcher icon does and returns the home screen it opens. */
    static MainActivity launch() {
        // The package manager's launch intent gives InitActivity the same intent that tapping the
        // icon would.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.norladex.diyredpacket");
        Activity init = Robolectric.buildActivity(InitActivity.class, launcher).setup().get();
        Intent home = Screens.next(init);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(init.isFinishing());
        // windowFocusChanged(true) delivers window focus, which setup() alone does not.
        return Robolectric.buildActivity(MainActivity.class, home).setup().windowFocusChanged(true).get();
    }

    @Test
    public void startShowsTheStandInAdAndItsTapOpensThePage() {
        MainActivity main = launch();
        // The ad travels as a serializable extra from InitActivity; the first showList entry's
        // vale_url is the page the banner is expected to open.
        Ad ad = (Ad) main.getIntent().getSerializableExtra("ad");
        String page = ad.getPb().getShowList().get(0).getVale_url();
        assertTrue(page.startsWith("http://api.example/html/"));
        ImageView banner = main.findViewById(R.id.Advertise);
        Screens.waitFor(() -> Screens.loaded(banner));

        banner.performClick();
        Intent web = Screens.next(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity webActivity = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        WebView webView = webActivity.findViewById(R.id.webView);
        // The shadow records the last URL passed to loadUrl, so equality shows the WebView was
        // asked for exactly the ad's page.
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void withoutTheServerTheHomeScreenOpensWithoutAnAd() throws Exception {
        // Restarted in finally, so later tests in the same JVM find the server running even if an
        // assertion fails.
        StandInServer.stop();
        try {
            Activity init = Robolectric.buildActivity(InitActivity.class).setup().get();
            Intent home = Screens.next(init);
            assertNull(home.getSerializableExtra("ad"));
            MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
            main.findViewById(R.id.Advertise).performClick();
            // A null next started activity means the tap started nothing.
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void eachHomeTileOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tiles = {R.id.home_lisi1, R.id.home_lisi2, R.id.home_lisi3, R.id.home_lisi4};
        Class<?>[] screens = {DivTopActivity.class, NewsActivity.class, ShopActivity.class, LoginActivity.class};
        // tiles and screens pair by index; getNextStartedActivity removes the intent it returns,
        // so each pass checks only its own tile's launch.
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
