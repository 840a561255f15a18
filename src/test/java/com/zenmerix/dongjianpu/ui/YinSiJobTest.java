/*
 * Opens the agreement screen with a url and a title extra and checks it through Robolectric. The
 * page must load the given url and show the title, and its back button must finish it. For a
 * signed-in user on the deletion page, the agree button must appear. Pressing it sets the ZXZH
 * flag in preferences and closes the screen.
 */
package com.zenmerix.dongjianpu.ui;

import android.content.Intent;
import android.view.View;

import com.zenmerix.dongjianpu.AppTestSupport;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: the privacy / agreement / account-deletion pages. */
@RunWith(RobolectricTestRunner.class)
public class YinSiJobTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @Test
    public void pageShowsUrlAndTitleBackFinishesAndSignedInUserCanDeleteTheAccount() throws Exception {
        YinSiActivity page = open(Constant.yinSiUrl, "隐私政策");
        assertEquals(Constant.yinSiUrl, shadowOf((android.webkit.WebView) page.webView.getView()).getLastLoadedUrl());
        assertEquals("隐私政策", page.title.getText().toString());
        // With no user signed in, the privacy page keeps the agree button hidden.
        assertEquals(View.GONE, page.agree.getVisibility());
        page.back.performClick();
        assertTrue(page.isFinishing());
        // Back alone must not set the deletion flag.
        assertFalse(SharedPreferencesUtils.getBooleanData(page, Constant.ZXZH, false));

        // signed in, the account-deletion page (as the Mine page opens it) offers 注销
        Constant.token = AppTestSupport.backendLogin("yinsi-reader");
        // The token is set before the deletion screen is built, because the agree button's
        // visibility is checked right after setup.
        YinSiActivity deletion = open(Constant.ZXUrl, "账号注销");
        assertEquals(View.VISIBLE, deletion.agree.getVisibility());
        // Agreeing must store the ZXZH flag as true and finish the screen.
        deletion.agree.performClick();
        assertTrue(SharedPreferencesUtils.getBooleanData(deletion, Constant.ZXZH, false));
        assertTrue(deletion.isFinishing());
    }

    private static YinSiActivity open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YinSiActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return Robolectric.buildActivity(YinSiActivity.class, intent).setup().get();
    }
}
