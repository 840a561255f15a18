/*
 * Robolectric tests of the home tab. setUp polls until the home fragment holds a HomePagerFragment
 * with a view, then keeps that pager and its list for every test. Expected titles come from
 * scoreTitles, read from backend-data.json. One test pages the list and opens a score and an
 * artist. Another checks that paging stops at the last page. A third checks HomeAdapter's header
 * row on its own.
 */
package com.zenmerix.dongjianpu.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenmerix.dongjianpu.AppTestSupport;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.adapter.HomeAdapter;
import com.zenmerix.dongjianpu.bean.ContentListBean;
import com.zenmerix.dongjianpu.ui.MainActivity;
import com.zenmerix.dongjianpu.ui.MineWebViewActvivity;
import com.zenmerix.dongjianpu.ui.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static com.zenmerix.dongjianpu.AppTestSupport.row;
import static com.zenmerix.dongjianpu.AppTestSupport.assertNoRequestOnScrollToEnd;
import static com.zenmerix.dongjianpu.AppTestSupport.layout;
import static com.zenmerix.dongjianpu.AppTestSupport.scrollToEnd;

/** Job 3: the home tab's artist grid and its score list with paging, opening a score page. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    private MainActivity main;
    private HomePagerFragment pager;
    private RecyclerView list;

    @Before
    public void setUp() {
        AppTestSupport.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls because the pager and its view may not exist right after setup; only a pager with
        // a view is taken, since content lives in it.
        AppTestSupport.waitFor("home score list", () -> {
            Fragment home = main.getSupportFragmentManager().findFragmentByTag("homeFragment");
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof HomePagerFragment && f.getView() != null) {
                    pager = (HomePagerFragment) f;
                }
            }
            return pager != null;
        });
        list = pager.content;
    }

    @Test
    public void scoresListPageByPageAndOpenTheirPagesAndTheArtistGridOpensSearch() {
        List<String> titles = scoreTitles();
        AppTestSupport.waitFor("first page", () -> list.getAdapter().getItemCount() >= 10);
        assertEquals(titles.get(0), rowTitle(0));

        // Reaching the bottom of the list asks for the next page, up to the whole category, and
        // asks nothing more while that page is in flight.
        scrollToEnd(list);
        // The latest loading dialog marks the page-2 request. The same dialog after another scroll
        // at the end proves no second request started.
        Dialog page2 = ShadowDialog.getLatestDialog();
        AppTestSupport.scrollAgainAtEnd(list);
        assertSame("no other request while page 2 is in flight", page2, ShadowDialog.getLatestDialog());
        // Page 2 must bring the count to the whole category, each row in the order scoreTitles
        // gives.
        AppTestSupport.waitFor("second page", () -> list.getAdapter().getItemCount() == titles.size());
        for (int i = 0; i < titles.size(); i++) {
            assertEquals(titles.get(i), rowTitle(i));
        }

        // Row 12 is the thirteenth score, so its URL, id "13" and type "aid" come from that
        // article.
        scoreRow(12).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MineWebViewActvivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.guitar-site.example/article-13-1.html", page.getStringExtra("url"));
        assertEquals("13", page.getStringExtra("id"));
        assertEquals("aid", page.getStringExtra("type"));

        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("homeFragment");
        // The artist grid is inside header row 0 of the home list, so it is reached by binding
        // that row.
        GridView grid = row(home.content, 0).findViewById(R.id.adapter_person_header_grid);
        View cell = grid.getAdapter().getView(2, null, grid);
        assertEquals("周杰伦", ((TextView) cell.findViewById(R.id.adapter_person_title)).getText().toString());
        // Clicking position 2 taps the third artist, whose name must become SearchActivity's
        // search text.
        grid.performItemClick(cell, 2, 2);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("周杰伦", search.getStringExtra("searchTxt"));
    }

    @Test
    public void pagingStopsAtTheLastPage() {
        int total = scoreTitles().size();
        AppTestSupport.waitFor("first page", () -> list.getAdapter().getItemCount() >= 10);
        // Calls loadMore directly instead of scrolling to bring in the remaining page.
        pager.loadMore();
        AppTestSupport.waitFor("all pages", () -> list.getAdapter().getItemCount() == total);

        // Past the last page: the pull-up and the bottom scroll bring no rows twice, and the spinner goes away.
        pager.loadMore();
        layout(list);
        list.scrollToPosition(total - 1);
        layout(list);
        AppTestSupport.settle(1500);
        assertEquals(total, list.getAdapter().getItemCount());
        assertEquals(scoreTitles().get(total - 1), rowTitle(total - 1));
        // A spinner must have been shown yet be closed now, so asking past the end still hides it.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertNotNull(spinner);
        assertFalse(spinner.isShowing());
        // The last page is not full, yet it is the last: the end of the list asks nothing more.
        assertNoRequestOnScrollToEnd(list);
    }

    @Test
    public void homeAdapterShowsItsHeaderAboveEveryItem() {
        HomeAdapter adapter = new HomeAdapter(main);
        RecyclerView rows = new RecyclerView(main);
        rows.setLayoutManager(new LinearLayoutManager(main));
        rows.setAdapter(adapter);
        // An empty adapter still reports its header as one item, so data rows start at position 1.
        assertEquals(1, adapter.getItemCount());
        // One item from a minimal JSON object raises the count to 2, and binding position 1 shows
        // its title.
        adapter.setData(Collections.singletonList(new Gson().fromJson(
                "{\"title\":\"晴天\",\"tag\":\"\",\"viewnum\":\"8\"}", ContentListBean.Content.class)));
        assertEquals(2, adapter.getItemCount());
        assertEquals("晴天", ((TextView) row(rows, 1).findViewById(R.id.adapter_home_content_title)).getText().toString());
    }

    /** Titles of the catid 25 articles in backend-data.json, most viewed first. */
    private static List<String> scoreTitles() {
        JsonObject data = new Gson().fromJson(new InputStreamReader(
                HomeJobTest.class.getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8), JsonObject.class);
        List<JsonObject> articles = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("articles")) {
            // catid is read with getAsString, so it matches whether the JSON holds "25" or the
            // number 25.
            if ("25".equals(e.getAsJsonObject().get("catid").getAsString())) {
                articles.add(e.getAsJsonObject());
            }
        }
        // Comparing b before a sorts descending, e.g. viewnum 90 ahead of 40.
        articles.sort((a, b) -> Long.compare(b.get("viewnum").getAsLong(), a.get("viewnum").getAsLong()));
        List<String> titles = new ArrayList<>();
        for (JsonObject a : articles) {
            titles.add(a.get("title").getAsString());
        }
        return titles;
    }

    private String rowTitle(int i) {
        return ((TextView) scoreRow(i).findViewById(R.id.adapter_home_content_title)).getText().toString();
    }

    private View scoreRow(int i) {
        return row(list, i);
    }
}
