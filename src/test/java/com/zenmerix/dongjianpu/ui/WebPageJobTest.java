/*
 * Opens the web page screen with the extras a home score row passes and checks it against the
 * backend reset before each test. The first test follows the loaded url, the zoom buttons and a
 * thread link through the WebView's Robolectric shadow and the intents started. The second test
 * signs in through the backend. It then checks that the collect button adds the article to the
 * server's own collection list and, after a confirm popup, removes it, and it checks the toasts
 * that follow.
 */
package com.zenmerix.dongjianpu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.drarotix.psjiaocheng.backend.BackendServer;
import com.zenmerix.dongjianpu.AppTestSupport;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the web page viewer opened from a home score row. */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobTest {

    /**
     * The path matches the server's article-<aid>- pattern with aid 1. The server answers any
     * .html path with a page whose script defines plus() and sub().
     */
    private static final String URL = "http://www.guitar-site.example/article-1-1.html";

    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.reset();
    }

    @Test
    public void pageLoadsItsUrlZoomButtonsRunThePageScriptAndThreadLinksOpenTheVideo() {
        MineWebViewActvivity page = open();
        ShadowWebView web = inner(page);
        assertEquals(URL, web.getLastLoadedUrl());
        // The collect button is shown for this aid page.
        assertEquals(View.VISIBLE, page.collection.getVisibility());

        // Each zoom button is expected to load a javascript: url that calls the page's own
        // function rather than resize the view.
        page.up.performClick();
        assertEquals("javascript:plus()", web.getLastLoadedUrl());
        page.down.performClick();
        assertEquals("javascript:sub()", web.getLastLoadedUrl());

        // webPaeChage is called directly with a thread url, and the tid 101 inside it is expected
        // to reach the video screen.
        page.webPaeChage("http://www.site.example/thread-101-1-1.html");
        Intent video = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoDeatilActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("101", video.getStringExtra("tid"));
    }

    @Test
    public void collectNeedsSignInThenCollectsAndUncollectsOnTheServer() throws Exception {
        MineWebViewActvivity page = open();
        page.collection.performClick();
        assertEquals("请登录后收藏", ShadowToast.getTextOfLatestToast());

        // backendLogin creates a server user with a valid token. The test stores that token both
        // in Constant.token and in preferences under NETTOKEN.
        final String token = AppTestSupport.backendLogin("web-page-reader");
        Constant.token = token;
        SharedPreferencesUtils.saveStringData(RuntimeEnvironment.getApplication(), Constant.NETTOKEN, token);
        page.collection.performClick();
        // Waits on the server's copy of the user's collections. collect stores the title sent with
        // the request, and titleOf returns null until the entry for id 1 exists.
        AppTestSupport.waitFor("collected", () -> titleOf(server.collections(token), "1") != null);
        assertEquals("周杰伦《晴天》简谱", titleOf(server.collections(token), "1"));
        AppTestSupport.waitFor("toast", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // A second click on a collected page is expected to ask for confirmation in a popup rather
        // than remove at once.
        page.collection.performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(confirm.isShowing());
        // Confirming sends the cancel request; the wait ends when id 1 is gone from the server's
        // list.
        confirm.getContentView().findViewById(R.id.pop_confirm).performClick();
        AppTestSupport.waitFor("uncollected", () -> titleOf(server.collections(token), "1") == null);
        AppTestSupport.waitFor("toast", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static MineWebViewActvivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineWebViewActvivity.class);
        intent.putExtra("url", URL);
        intent.putExtra("id", "1");
        intent.putExtra("type", "aid");
        intent.putExtra("title", "周杰伦《晴天》简谱");
        return Robolectric.buildActivity(MineWebViewActvivity.class, intent).setup().get();
    }

    /** The X5 WebView wraps a system WebView; its shadow records what was loaded. */
    private static ShadowWebView inner(MineWebViewActvivity page) {
        return shadowOf((android.webkit.WebView) page.webView.getView());
    }

    /**
     * Linear scan over [id, title] pairs, where null means the id is not collected; callers use it
     * both as a presence check and to read the title.
     */
    private static String titleOf(List<String[]> collections, String id) {
        for (String[] c : collections) {
            if (c[0].equals(id)) {
                return c[1];
            }
        }
        return null;
    }
}
