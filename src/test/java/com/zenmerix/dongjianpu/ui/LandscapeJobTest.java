/*
 * Chooses landscape from the Mine tab's screen-mode popup, then goes back to Home. The search
 * button and the first score row must now open the landscape activities. Constant.hs_screen is the
 * static setting the screens read when they pick which activity to start.
 */
package com.zenmerix.dongjianpu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.dongjianpu.AppTestSupport;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.constant.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.zenmerix.dongjianpu.AppTestSupport.row;

/** Job 15: landscape mode chosen on the Mine page makes the screens open their landscape twins. */
@RunWith(RobolectricTestRunner.class)
public class LandscapeJobTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @Test
    public void landscapeChosenOnMinePageOpensTheLandTwins() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.activity_main_bottom_mine).performClick();
        // The settle lets the Mine fragment's view attach, so its views can be found through the
        // activity.
        AppTestSupport.settle(100);
        main.findViewById(R.id.fragment_mine_hs).performClick();
        // The popup is not a child of the activity's views, so it is taken from the application
        // shadow as the latest popup window.
        PopupWindow modes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        modes.getContentView().findViewById(R.id.pop_screen_hp).performClick();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // hs_screen becomes 1 for landscape. It is static, so it holds for the screens opened
        // next.
        assertEquals(1, Constant.hs_screen);

        main.findViewById(R.id.activity_main_bottom_home).performClick();
        AppTestSupport.settle(100);
        main.findViewById(R.id.fragment_home_search_img).performClick();
        assertEquals(SearchLandActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        final RecyclerView scores = main.findViewById(R.id.fragment_pager_home_recycle_view);
        // The score rows load asynchronously from the backend, so the test waits for at least one
        // before clicking.
        AppTestSupport.waitFor("score rows", () -> scores.getAdapter().getItemCount() > 0);
        // row is an AppTestSupport helper that returns the item view at a position of a
        // RecyclerView.
        row(scores, 0).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MineWebViewLandActvivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.guitar-site.example/article-1-1.html", page.getStringExtra("url"));
        // Besides the URL, the row passes type "aid" through to the landscape web view.
        assertEquals("aid", page.getStringExtra("type"));
    }
}
