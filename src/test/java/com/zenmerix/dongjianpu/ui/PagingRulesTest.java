package com.zenmerix.dongjianpu.ui;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.dongjianpu.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static com.zenmerix.dongjianpu.AppTestSupport.assertNoRequestOnScrollToEnd;
import static com.zenmerix.dongjianpu.AppTestSupport.scrollToEnd;
import static com.zenmerix.dongjianpu.AppTestSupport.waitForNoLoadingDialog;

/** The paging end rule of a forum's lesson grid: another page only while fewer lessons than allnum are held. */
@RunWith(RobolectricTestRunner.class)
public class PagingRulesTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @Test
    public void scrollingToTheEndAsksForMoreOnlyWhileLessonsAreMissing() {
        // fid 57 holds 3 lessons: the first page is all of them, so the end of the grid asks nothing.
        final RecyclerView few = open("57", "美女教学");
        // Waiting for all three rows first means a quiet scroll at the end shows the paging rule
        // held, not that the first load was still pending.
        AppTestSupport.waitFor("first page of 57", () -> few.getAdapter().getItemCount() == 3);
        assertNoRequestOnScrollToEnd(few);
        assertEquals(3, few.getAdapter().getItemCount());

        // fid 60 holds 11 lessons: 10 arrive, the end of the grid asks page 2, then nothing more.
        final RecyclerView many = open("60", "前奏教程");
        AppTestSupport.waitFor("first page of 60", () -> many.getAdapter().getItemCount() == 10);
        waitForNoLoadingDialog();
        // This is taken only after the first page's loading dialog is gone, so a new latest dialog
        // can only come from a page-2 request.
        Dialog before = ShadowDialog.getLatestDialog();
        scrollToEnd(many);
        Dialog page2 = ShadowDialog.getLatestDialog();
        assertNotSame("a loading dialog for page 2", before, page2);
        AppTestSupport.scrollAgainAtEnd(many);
        // A second scroll at the end while page 2 loads must leave the same dialog latest, so only
        // one request runs at a time.
        assertSame("no other request while page 2 is in flight", page2, ShadowDialog.getLatestDialog());
        // 11 is allnum for fid 60: ten rows from page 1 plus one from page 2. Once it holds them
        // all, the grid stops asking.
        AppTestSupport.waitFor("page 2 of 60", () -> many.getAdapter().getItemCount() == 11);
        assertNoRequestOnScrollToEnd(many);
        assertEquals(11, many.getAdapter().getItemCount());
    }

    /** The screen as HomeFragment's header tiles start it. */
    private static RecyclerView open(String fid, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JiaoChengDetailActviity.class);
        intent.putExtra("name", name);
        intent.putExtra("fid", fid);
        return Robolectric.buildActivity(JiaoChengDetailActviity.class, intent).setup().get().recycle;
    }
}
