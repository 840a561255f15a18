/*
 * Checks the launcher screen's first-launch agreement. Agreeing without ticking the checkbox only
 * toasts. Ticking then agreeing opens MainActivity, and the acceptance is remembered, so a second
 * SplashActivity goes straight on. The two links in the agreement text each open YinSiActivity
 * with their own title and URL. The no-agree button needs two clicks before the screen closes.
 */
package com.zenmerix.dongjianpu.ui;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.zenmerix.dongjianpu.AppTestSupport;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.constant.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the first-launch agreement on the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class AgreementJobTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @Test
    public void tickAndAgreeOpensMainAndReturningUserSkipsTheAgreement() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.activity_splash_agree).performClick();
        // Without the tick, agree only shows a toast and starts nothing.
        assertEquals("请勾选同意协议，再次点击", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(R.id.activity_splash_check).performClick();
        splash.findViewById(R.id.activity_splash_agree).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Once MainActivity is started, the splash finishes so back does not return to it.
        assertTrue(splash.isFinishing());

        // Only create is run: the returning user's redirect must already happen in onCreate. The
        // earlier agreement carries over because reset runs only before each test.
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class).create();
        assertEquals(MainActivity.class.getName(),
                shadowOf(again.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.get().isFinishing());
    }

    @Test
    public void agreementLinksOpenTheirOwnPages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView xy = splash.findViewById(R.id.activity_splash_xy);
        Spanned text = (Spanned) xy.getText();
        // The links are ClickableSpans inside the TextView's text, so they are found by span type
        // rather than by view id.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            // onClick is called on each span directly instead of simulating a touch at text
            // coordinates.
            link.onClick(xy);
            Intent page = shadowOf(splash).getNextStartedActivity();
            String phrase = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            assertEquals(YinSiActivity.class.getName(), page.getComponent().getClassName());
            // A link's visible text is its page title wrapped in 《》.
            assertEquals(phrase, "《" + page.getStringExtra("title") + "》");
            // The link whose phrase contains 隐私 opens yinSiUrl, and the other one opens
            // serviceUrl.
            assertEquals(phrase.contains("隐私") ? Constant.yinSiUrl : Constant.serviceUrl, page.getStringExtra("url"));
        }
    }

    @Test
    public void noAgreeAsksOnceThenLeaves() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView noAgree = splash.findViewById(R.id.activity_splash_no_agree);
        noAgree.performClick();
        // The first click only relabels the button and keeps the screen open; the second finishes
        // it.
        assertEquals("不同意并退出", noAgree.getText().toString());
        assertTrue(!splash.isFinishing());
        noAgree.performClick();
        assertTrue(splash.isFinishing());
    }
}
