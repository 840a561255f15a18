/*
 * Robolectric test of DynamicGraphFragment, added directly into MainActivity's bottom fragment
 * container. It checks the first page of rows and their texts. Scrolling to the end must load the
 * rest up to 12 with no duplicate request. Clicking a row must start MineWebViewActvivity with the
 * dynamic type, the song's id and its player URL.
 */
package com.zenmerix.dongjianpu.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.dongjianpu.AppTestSupport;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.ui.MainActivity;
import com.zenmerix.dongjianpu.ui.MineWebViewActvivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static com.zenmerix.dongjianpu.AppTestSupport.row;

/** Job 5: the dynamic-score list (no screen hosts it, so the test puts it in MainActivity's page container). */
@RunWith(RobolectricTestRunner.class)
public class DynamicGraphJobTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @Test
    public void songsListPageByPageAndARowOpensItsPlayerPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DynamicGraphFragment fragment = new DynamicGraphFragment();
        // commitNow runs the transaction synchronously, so the fragment's content list exists on
        // the next line.
        main.getSupportFragmentManager().beginTransaction()
                .add(R.id.activity_main_bottom_fragment, fragment).commitNow();
        RecyclerView list = fragment.content;
        AppTestSupport.waitFor("songs", () -> list.getAdapter().getItemCount() > 0);
        // The first page holds exactly 10 of the server's 12 songs, so a second page is needed.
        assertEquals(10, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("晴天", text(first, R.id.adapter_dynamic_graph_title));
        assertEquals("歌手:周杰伦", text(first, R.id.adapter_dynamic_graph_viewnum));
        assertEquals("制谱:曲谱君", text(first, R.id.adapter_dynamic_graph_from));
        assertEquals(View.GONE, row(list, 4).findViewById(R.id.adapter_dynamic_graph_from).getVisibility());

        // The bottom of the list brings the rest, up to the server's total of 12 songs, and asks
        // nothing more while that page is in flight.
        AppTestSupport.scrollToEnd(list);
        // Each request shows a loading dialog, so the latest dialog marks the request in flight.
        // The same dialog after the extra scroll means no new request was sent.
        Dialog page2 = ShadowDialog.getLatestDialog();
        AppTestSupport.scrollAgainAtEnd(list);
        assertSame("no other request while page 2 is in flight", page2, ShadowDialog.getLatestDialog());
        AppTestSupport.waitFor("all songs", () -> list.getAdapter().getItemCount() == 12);
        assertEquals("叶子", text(row(list, 11), R.id.adapter_dynamic_graph_title));

        // Row 2 is the third song, so its id and the id in the player URL are both "3".
        row(list, 2).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MineWebViewActvivity.class.getName(), page.getComponent().getClassName());
        assertEquals("dynamic", page.getStringExtra("type"));
        assertEquals("3", page.getStringExtra("id"));
        assertEquals("http://music-host.example/home/music/player?id=3&r=1", page.getStringExtra("url"));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
