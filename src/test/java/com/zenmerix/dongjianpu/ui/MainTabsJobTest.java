/*
 * Goes from the launcher to MainActivity and taps each of the five bottom tabs. After every tap,
 * exactly one fragment may be visible in the tab container. Two back presses then move the task to
 * the background without finishing the activity. tap settles after each click, so the hide/show
 * transaction has run before assertOnlyShown inspects the fragments.
 */
package com.zenmerix.dongjianpu.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenmerix.dongjianpu.AppTestSupport;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.fragment.CollectFragment;
import com.zenmerix.dongjianpu.fragment.HomeFragment;
import com.zenmerix.dongjianpu.fragment.JiaoChengFragment;
import com.zenmerix.dongjianpu.fragment.MineFragment;
import com.zenmerix.dongjianpu.fragment.SearchFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the five bottom tabs of MainActivity and leaving with back pressed twice. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsJobTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @Test
    public void eachTabShowsItsPageAndBackTwiceMovesTheAppBack() {
        // The user starts at the launcher: ticks the agreement, agrees, and lands on MainActivity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.activity_splash_check).performClick();
        splash.findViewById(R.id.activity_splash_agree).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // MainActivity is built with the intent the splash produced, so it starts as it would
        // after agreeing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        // The settle lets the initial Home fragment be added before the first check.
        AppTestSupport.settle(200);
        assertOnlyShown(main, HomeFragment.class);
        tap(main, R.id.activity_main_bottom_jiao_cheng);
        assertOnlyShown(main, JiaoChengFragment.class);
        tap(main, R.id.activity_main_bottom_search);
        assertOnlyShown(main, SearchFragment.class);
        tap(main, R.id.activity_main_bottom_conlect);
        assertOnlyShown(main, CollectFragment.class);
        tap(main, R.id.activity_main_bottom_mine);
        assertOnlyShown(main, MineFragment.class);
        // Returning to Home and then to the jiao cheng tab again checks re-showing fragments that
        // are already added, not only first-time adds.
        tap(main, R.id.activity_main_bottom_home);
        assertOnlyShown(main, HomeFragment.class);
        tap(main, R.id.activity_main_bottom_jiao_cheng);
        assertOnlyShown(main, JiaoChengFragment.class);

        pressBack(main);
        // The first back shows the exit_again toast and leaves the task in place.
        assertEquals(main.getString(R.string.exit_again), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        pressBack(main);
        // The second back moves the task to the background instead of finishing the activity.
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
        // other keys, such as volume, keep their default handling
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // 200 ms covers the fragment transaction started by the click.
        AppTestSupport.settle(200);
    }

    private static void pressBack(MainActivity main) {
        // Both key down and key up are sent, as a real press would, so the back handling runs
        // whichever event it reacts to.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Exactly one page is visible in the tab container, and it is the expected one. */
    private static void assertOnlyShown(MainActivity main, Class<? extends Fragment> expected) {
        View container = main.findViewById(R.id.activity_main_bottom_fragment);
        List<String> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Hidden fragments keep their views in the container, so all five tests are needed:
            // the view exists, its parent is the container, the fragment is added, it is not
            // hidden, and its view is VISIBLE.
            if (f.getView() != null && f.getView().getParent() == container && f.isAdded() && !f.isHidden()
                    && f.getView().getVisibility() == View.VISIBLE) {
                shown.add(f.getClass().getSimpleName());
            }
        }
        // Comparing the list's text gives a readable failure, for example "[HomeFragment,
        // MineFragment]" when two pages show at once.
        assertEquals("[" + expected.getSimpleName() + "]", shown.toString());
    }
}
