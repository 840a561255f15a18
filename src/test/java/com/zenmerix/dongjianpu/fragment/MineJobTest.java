/*
 * Checks the signed-out Mine tab. Each entry row is clicked in turn, and the intent it started is
 * popped and inspected before the next click. A long press on the header must refuse to copy the
 * id. openMineTab is shared with LoginJobTest, LogoutJobTest and the other fragment tests, so its
 * tab-click-then-idle order matters to all of them.
 */
package com.zenmerix.dongjianpu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zenmerix.dongjianpu.AppTestSupport;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.ui.MainActivity;
import com.zenmerix.dongjianpu.ui.MemberActivity;
import com.zenmerix.dongjianpu.ui.MineWebViewActvivity;
import com.zenmerix.dongjianpu.ui.YinSiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the Mine tab while signed out. */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @Test
    public void signedOutMinePageOpensItsPagesAndRefusesToCopyTheId() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = openMineTab(main);
        View root = mine.getView();
        assertEquals("未登录", mine.headerName.getText().toString());

        root.findViewById(R.id.fragment_mine_help).performClick();
        // next pops started intents in order, so every click's intent is checked before the
        // following click adds another.
        assertEquals(Constant.helpUrl, next(main, MineWebViewActvivity.class, -1).getStringExtra("url"));
        root.findViewById(R.id.fragment_mine_yin_si).performClick();
        Intent privacy = next(main, MineWebViewActvivity.class, -1);
        assertEquals(Constant.yinSiUrl, privacy.getStringExtra("url"));
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        root.findViewById(R.id.fragment_mine_zhu_xiao).performClick();
        Intent deletion = next(main, YinSiActivity.class, -1);
        assertEquals(Constant.ZXUrl, deletion.getStringExtra("url"));
        assertEquals("账号注销", deletion.getStringExtra("title"));
        root.findViewById(R.id.fragment_mine_header_open).performClick();
        // Only the header opener starts its screen for a result (request code 1001). The other
        // rows are plain starts, which Robolectric records with request code -1.
        next(main, MemberActivity.class, 1001);

        root.findViewById(R.id.fragment_mine_header).performLongClick();
        // While signed out, a long press on the header only toasts; nothing is copied.
        assertEquals("请登录后复制", ShadowToast.getTextOfLatestToast());
    }

    /** Clicks the Mine tab the way a user does and returns the fragment it shows. */
    static MineFragment openMineTab(MainActivity main) {
        main.findViewById(R.id.activity_main_bottom_mine).performClick();
        // Idling the main looper runs the pending fragment transaction, so the fragment can be
        // found by its tag below.
        shadowOf(Looper.getMainLooper()).idle();
        // The "mineFragment" tag must match the tag MainActivity adds the fragment under, or this
        // returns null.
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag("mineFragment");
    }

    private static Intent next(Activity from, Class<?> screen, int requestCode) {
        // Returns the oldest started intent not yet read. If nothing was started it is null, and
        // the next line throws.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }
}
