/*
 * Walks the tutorial path through Robolectric against the backend reset before the test.
 * MainActivity's tutorials tab lists forums, and a forum row starts the lesson grid with its fid.
 * The grid loads a second page when scrolled to its end, and a lesson row starts the video screen
 * with its tid. Each next screen is built from the exact intent the previous click started, so the
 * extras under test are the ones the app sends. Asynchronous loads are awaited by polling the
 * views, and the player's url is read through reflection.
 */
package com.zenmerix.dongjianpu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hitv.android.player.JCVideoPlayer;
import com.zenmerix.dongjianpu.AppTestSupport;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.fragment.JiaoChengFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zenmerix.dongjianpu.AppTestSupport.row;
import static com.zenmerix.dongjianpu.AppTestSupport.layout;

/** Job 4: the Tutorials tab, a tutorial's lesson grid with paging, and a lesson's video screen. */
@RunWith(RobolectricTestRunner.class)
public class TutorialJobTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @Test
    public void tutorialListOpensLessonsThenALessonPlaysItsVideo() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.activity_main_bottom_jiao_cheng).performClick();
        AppTestSupport.settle(100);
        // The tab is looked up by the tag it was added under and must be a JiaoChengFragment.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("jiaoChengFragment");
        assertTrue(tab instanceof JiaoChengFragment);
        RecyclerView forums = tab.getView().findViewById(R.id.fragment_jiao_cheng_recycle);
        AppTestSupport.waitFor("forums", () -> forums.getAdapter().getItemCount() > 0);
        // Four forums are expected. Row 0 is 前奏教程, the forum with fid 60, and the 11 in its style
        // line matches the 11 lessons the grid below ends with.
        assertEquals(4, forums.getAdapter().getItemCount());
        View forum = row(forums, 0);
        assertEquals("前奏教程", text(forum, R.id.adapter_jiao_cheng_title));
        assertEquals("主题11", text(forum, R.id.adapter_jiao_cheng_style));

        forum.performClick();
        Intent toLessons = shadowOf(main).getNextStartedActivity();
        assertEquals(JiaoChengDetailActviity.class.getName(), toLessons.getComponent().getClassName());
        assertEquals("60", toLessons.getStringExtra("fid"));

        JiaoChengDetailActviity lessons = Robolectric.buildActivity(JiaoChengDetailActviity.class, toLessons).setup().get();
        RecyclerView grid = lessons.recycle;
        AppTestSupport.waitFor("first lessons", () -> grid.getAdapter().getItemCount() > 0);
        // The lessons are laid out in two columns.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("前奏教程", lessons.title.getText().toString());
        assertEquals("教程 11  关注 18652", lessons.focus.getText().toString());
        assertEquals("《晴天》前奏完整教学", text(row(grid, 0), R.id.adapter_jiao_cheng_detail_title));
        assertEquals("免费", text(row(grid, 0), R.id.adapter_jiao_cheng_detail_pay));

        // Layout, a scroll to the last row and a second layout let the grid's scroll handling see
        // the end. With server pages of 10, page 2 brings only the 11th lesson, at position 10.
        layout(grid);
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        layout(grid);
        AppTestSupport.waitFor("next lessons", () -> grid.getAdapter().getItemCount() == 11);
        assertEquals("《少年》前奏简易版", text(row(grid, 10), R.id.adapter_jiao_cheng_detail_title));

        // Row 0 is the first lesson, thread 101, and its tid must reach the video screen.
        row(grid, 0).performClick();
        Intent toVideo = shadowOf(lessons).getNextStartedActivity();
        assertEquals(VideoDeatilActivity.class.getName(), toVideo.getComponent().getClassName());
        assertEquals("101", toVideo.getStringExtra("tid"));

        VideoDeatilActivity video = Robolectric.buildActivity(VideoDeatilActivity.class, toVideo).setup().get();
        // The lesson is fetched after the screen starts, so its title is awaited before anything
        // is read.
        AppTestSupport.waitFor("lesson", () -> video.title.getText().length() > 0);
        assertEquals("《晴天》前奏完整教学", video.title.getText().toString());
        assertTrue(video.content.getText().toString().startsWith("周杰伦《晴天》前奏"));
        // The thread message's [attach] markers are expected to be stripped from the shown text.
        assertFalse(video.content.getText().toString().contains("[attach]"));
        assertEquals(View.VISIBLE, video.videoPlayer.getVisibility());
        // The expected url is the video base followed by video/101.mp4, named after the lesson's
        // tid.
        assertEquals(Constant.baseVideoUrl + "video/101.mp4", playerUrl(video.videoPlayer));
        assertEquals(JCVideoPlayer.CURRENT_STATE_PLAYING, video.videoPlayer.currentState);
        // The screen must not have closed itself while starting playback.
        assertFalse(video.isFinishing());
    }

    /** The url the player was set up with (the stand-in keeps it in its protected field). */
    private static String playerUrl(JCVideoPlayer player) throws Exception {
        // getDeclaredField finds only fields declared on JCVideoPlayer itself, and setAccessible
        // lets a non-public one be read.
        Field url = JCVideoPlayer.class.getDeclaredField("url");
        url.setAccessible(true);
        return (String) url.get(player);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
