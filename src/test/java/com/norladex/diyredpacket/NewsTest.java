/*
 * Runs the news screen against the server. The rows must show each item's title, time and a loaded
 * image, and a tap must open the item's article URL in WebViewActivity. The home button must close
 * the screen. Dispatcher threads are compared before and after destroy to check that the screen's
 * queue was stopped.
 */
package com.norladex.diyredpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.norladex.model.NewsList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;

@RunWith(AppRunner.class)
public class NewsTest {
    @Test
    public void newsListsTheItemsAndATapOpensTheArticle() throws Exception {
        // volleyThreads first starts VolleyUtil's shared queue, so its long-lived threads are in
        // the snapshot and not blamed on this screen.
        Set<Thread> before = Screens.volleyThreads();
        ActivityController<NewsActivity> screen = Robolectric.buildActivity(NewsActivity.class).setup();
        NewsActivity news = screen.get();
        ListView list = ShopTest.rows(news, R.id.newslist, 2);
        View row = list.getChildAt(1);
        // The adapter's item is the reference the row's text views are compared against.
        NewsList item = (NewsList) list.getAdapter().getItem(1);
        assertEquals(item.getN_title(), ShopTest.text(row, R.id.n_title));
        assertEquals(item.getN_time(), ShopTest.text(row, R.id.n_time));
        // A non-empty title shows the row holds real data and not just two empty strings that
        // happen to match.
        assertFalse(item.getN_title().isEmpty());
        // The image comes from a separate image request, so the test waits for it after the text.
        Screens.waitFor(() -> ShopTest.loaded(row, R.id.n_img));

        list.performItemClick(row, 1, 1);
        // The tap must start WebViewActivity with the item's n_url, which it loads.
        Intent article = shadowOf(news).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, article).setup().get();
        assertEquals(item.getN_url(), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // The home menu item must finish the screen, and destroy then runs onDestroy before the
        // thread check.
        shadowOf(news).clickMenuItem(android.R.id.home);
        assertTrue(news.isFinishing());
        screen.destroy();
        Screens.noneLeft(before);
    }
}
