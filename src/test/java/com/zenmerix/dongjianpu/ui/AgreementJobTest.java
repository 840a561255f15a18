package com.zenmerix.dongjianpu.ui;

import android.content.Intent;

import com.zenmerix.dongjianpu.AppTestSupport;
import com.zenmerix.dongjianpu.R;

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
        assertEquals("请勾选同意协议，再次点击", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(R.id.activity_splash_check).performClick();
        splash.findViewById(R.id.activity_splash_agree).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class).create();
        assertEquals(MainActivity.class.getName(),
                shadowOf(again.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.get().isFinishing());
    }

    @Test
    public void noAgreeAsksOnceThenLeaves() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        android.widget.TextView noAgree = splash.findViewById(R.id.activity_splash_no_agree);
        noAgree.performClick();
        assertEquals("不同意并退出", noAgree.getText().toString());
        assertTrue(!splash.isFinishing());
        noAgree.performClick();
        assertTrue(splash.isFinishing());
    }
}
