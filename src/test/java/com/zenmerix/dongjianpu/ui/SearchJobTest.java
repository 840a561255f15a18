/*
 * Drives the portrait and landscape search screens through Robolectric against the BackendServer
 * that AppTestSupport.reset() returns before each test. A keyword is typed and sent with the
 * keyboard's search action, results are awaited by polling the adapter, and row clicks are read
 * back as the intents the screen started. The server's keywordCount shows which requests reached
 * its picture search. BackendServer.search counts a non-empty kw only on page 1, and the song list
 * lookup counts nothing, so a rise of one means exactly one first-page picture search with that
 * kw.
 */
package com.zenmerix.dongjianpu.ui;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotix.psjiaocheng.backend.BackendServer;
import com.zenmerix.dongjianpu.AppTestSupport;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.adapter.SearchAdapter;
import com.zenmerix.dongjianpu.constant.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zenmerix.dongjianpu.AppTestSupport.row;

/** Job 6: the search screen (keyword, sort tabs, results, ranking, history) and its landscape twin. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.reset();
    }

    @Test
    public void keywordSearchShowsRowsThatOpenTheirPagesAndFeedsTheRanking() {
        SearchActivity search = open(SearchActivity.class);
        // With the box still empty, the search button is expected to show a toast and send no
        // request.
        search.search.performClick();
        assertEquals("搜索不能为空", ShadowToast.getTextOfLatestToast());

        // the dynamic tab is the default: rows come from the song list's key search
        imeSearch(search, "成都");
        // Results arrive asynchronously, so the count is checked only after at least one row
        // exists.
        waitForRows(search.contentRecycle);
        assertEquals(1, search.contentRecycle.getAdapter().getItemCount());
        assertEquals("成都", rowTitle(search.contentRecycle, 0));
        // clickRow returns the intent the row click started; a song row carries the player page
        // url, the song id and the type dynamic.
        Intent page = clickRow(search, search.contentRecycle, 0);
        assertEquals("http://player.example/home/music/player?id=2&r=1", page.getStringExtra("url"));
        assertEquals("2", page.getStringExtra("id"));
        assertEquals("dynamic", page.getStringExtra("type"));

        // 综合 runs the picture search for the same keyword; the server counts the keyword
        int counted = server.keywordCount("成都");
        // The count was read before this click and the song search above never touches it, so the
        // rise of one checked below comes from the single page-1 picture search this tab sends.
        search.zongge.performClick();
        waitForRows(search.contentRecycle);
        assertEquals(counted + 1, server.keywordCount("成都"));
        // BackendServer.articlePage orders matches by view count, highest first, so row 0 is the
        // most viewed of the two matching articles.
        assertEquals(2, search.contentRecycle.getAdapter().getItemCount());
        assertEquals("赵雷《成都》简谱", rowTitle(search.contentRecycle, 0));
        page = clickRow(search, search.contentRecycle, 0);
        // Picture rows go to the web page screen with type aid, unlike the dynamic type of song
        // rows above.
        assertEquals(MineWebViewActvivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.tabs.example/article-2-1.html", page.getStringExtra("url"));
        assertEquals("2", page.getStringExtra("id"));
        assertEquals("aid", page.getStringExtra("type"));

        // opened without a keyword the screen shows the ranking, which now holds the keyword
        SearchActivity again = open(SearchActivity.class);
        // A second screen opened with no keyword starts on the no-search view and loads the
        // ranking.
        assertEquals(View.VISIBLE, again.noSearchContain.getVisibility());
        waitForRows(again.paiHangRecycle);
        // The keyword's place in the ranking depends on the counts already in the data file, so
        // every loaded row is scanned rather than a fixed position.
        boolean ranked = false;
        for (int i = 0; i < again.paiHangRecycle.getAdapter().getItemCount(); i++) {
            ranked |= "成都".equals(rowText(again.paiHangRecycle, i, R.id.adapter_search_pai_hang));
        }
        assertTrue(ranked);
    }

    @Test
    public void pictureRowBoundIntoAHolderThatShowedADynamicRowShowsItsSummaryAndAuthor() {
        SearchActivity search = open(SearchActivity.class);
        imeSearch(search, "红豆"); // 动态简谱: the song has no arranger, so the author line is hidden
        waitForRows(search.contentRecycle);
        SearchAdapter adapter = (SearchAdapter) search.contentRecycle.getAdapter();
        // The holder is created and bound by hand so that the same holder can be bound again after
        // the data changes, as a recycled holder would be.
        SearchAdapter.ContentRecycleViewHolder holder = adapter.onCreateViewHolder(search.contentRecycle, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.adapter_search_name).getVisibility());

        search.zongge.performClick();
        waitForRows(search.contentRecycle);
        // Rebinding the holder that last showed a song row must bring back the summary, the time
        // and views line and the author line that the song row hid.
        adapter.onBindViewHolder(holder, 0);
        assertEquals("王菲《红豆》简谱", ((TextView) holder.itemView.findViewById(R.id.adapter_search_title)).getText().toString());
        for (int id : new int[]{R.id.adapter_search_content, R.id.adapter_search_time_viewimg, R.id.adapter_search_name}) {
            assertEquals(View.VISIBLE, holder.itemView.findViewById(id).getVisibility());
        }
        assertEquals("制谱:简谱小站", ((TextView) holder.itemView.findViewById(R.id.adapter_search_name)).getText().toString());
    }

    @Test
    public void historyKeepsTheLastThreeKeywordsNewestFirstWithoutRepeats() {
        SearchActivity search = open(SearchActivity.class);
        // Trace: 晴天, then 成都, gives [成都, 晴天]. The repeated 晴天 is expected to leave that order
        // alone. 稻香 then gives [稻香, 成都, 晴天], and 山丘 pushes 晴天 out, leaving [山丘, 稻香, 成都].
        for (String kw : new String[]{"晴天", "成都", "晴天", "稻香", "山丘"}) {
            imeSearch(search, kw);
            // Each search is awaited before the next one, so the history is written in the order
            // the keywords were typed.
            waitForRows(search.contentRecycle);
        }
        // Back leaves the results and returns to the view that holds the history slots.
        search.back.performClick();
        assertEquals(View.VISIBLE, search.noSearchContain.getVisibility());
        assertEquals("山丘", search.history_one.getText().toString());
        assertEquals("稻香", search.history_two.getText().toString());
        assertEquals("成都", search.history_three.getText().toString());

        // a history slot searches its keyword again
        search.history_two.performClick();
        // Clicking a slot is expected to switch to the results view, copy its keyword into the box
        // and search again.
        assertEquals(View.VISIBLE, search.searchContain.getVisibility());
        assertEquals("稻香", search.edit.getText().toString());
        waitForRows(search.contentRecycle);
        assertEquals("稻香", rowTitle(search.contentRecycle, 0));
    }

    @Test
    public void keywordIsStrippedOfGuitarSuffixAndFilterTermsBeforeTheRequest() {
        SearchActivity search = open(SearchActivity.class);
        search.zongge.performClick(); // 综合: picture search, counted by the server
        int before = server.keywordCount("董小姐");
        // Both the 吉他谱 and the 吉他 endings are expected to be cut from the box text itself, so both
        // searches count under 董小姐 and its count rises by two.
        imeSearch(search, "董小姐吉他谱");
        assertEquals("董小姐", search.edit.getText().toString());
        waitForRows(search.contentRecycle);
        imeSearch(search, "董小姐吉他");
        assertEquals("董小姐", search.edit.getText().toString());
        waitForRows(search.contentRecycle);
        assertEquals(before + 2, server.keywordCount("董小姐"));

        // the asset's filter terms (六线谱, 简谱) are removed from kw only
        int plain = server.keywordCount("山丘");
        imeSearch(search, "山丘六线谱");
        assertEquals("山丘六线谱", search.edit.getText().toString());
        waitForRows(search.contentRecycle);
        // 山丘 rises by one while 山丘六线谱 stays at zero, so the server received only the shortened
        // keyword even though the box keeps the full text.
        assertEquals(plain + 1, server.keywordCount("山丘"));
        assertEquals(0, server.keywordCount("山丘六线谱"));
        assertEquals(2, search.contentRecycle.getAdapter().getItemCount());
    }

    @Test
    public void landscapeSearchIgnoresAnEmptyHistorySlot() {
        SearchLandActivity land = open(SearchLandActivity.class);
        // This slot holds no keyword here, so the click is expected to change nothing: the
        // no-search view stays, the box stays empty and no activity starts.
        land.history_three.performClick();
        assertEquals(View.VISIBLE, land.noSearchContain.getVisibility());
        assertEquals("", land.edit.getText().toString());
        assertNull(shadowOf(land).getNextStartedActivity());
    }

    @Test
    public void rankingPagesToItsShortLastPageAndAsksNoFurther() throws Exception {
        // eleven keywords searched once each: a full first ranking page and a short last one
        for (String kw : new String[]{"成都", "红豆", "董小姐", "山丘", "晴天", "稻香", "夜曲", "七里香", "后来", "南山南", "平凡之路"}) {
            // Each keyword is sent once straight to the server's page-1 search, which raises its
            // count by one; kw is URL-encoded as UTF-8.
            AppTestSupport.get("http://www.site.example/search.php?api=1&page=1&kw=" + URLEncoder.encode(kw, "UTF-8"));
        }
        String ranking = "http://www.site.example/plugin.php?id=xcrecords:xyapi&pmod=xy&page=";
        // pagenav is read out of the first ranking page with a regex. Gson writes the JSON on one
        // line, so the greedy .* parts span the whole body.
        int pages = Integer.parseInt(AppTestSupport.get(ranking + 1).replaceAll(".*\"pagenav\":\"(\\d+)\".*", "$1"));
        // The total is the full pages times Constant.page_count plus the items on the last page.
        // The items are counted as keywd keys, one fewer than the pieces split returns. For
        // example, pagenav 3 with 4 items on the last page gives 2 * page_count + 4.
        int total = (pages - 1) * Constant.page_count + AppTestSupport.get(ranking + pages).split("keywd").length - 1;

        RecyclerView list = open(SearchLandActivity.class).paiHangRecycle;
        waitForRows(list);
        // Each poll scrolls to the end only while rows are missing and no loading dialog is
        // showing, so one page is asked for at a time. The wait ends when the adapter holds every
        // ranked keyword.
        AppTestSupport.waitFor("every ranking page", () -> {
            if (list.getAdapter().getItemCount() < total && !ShadowDialog.getLatestDialog().isShowing()) {
                AppTestSupport.scrollToEnd(list);
            }
            return list.getAdapter().getItemCount() == total;
        });
        // With the short last page loaded, reaching the end again must send no request.
        AppTestSupport.assertNoRequestOnScrollToEnd(list);
    }

    private static <T extends android.app.Activity> T open(Class<T> screen) {
        // Runs the screen through resume with an explicit intent that has no extras, so it opens
        // without a keyword.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static void imeSearch(SearchActivity search, String keyword) {
        // Sets the text and then fires the keyboard's search action, the path a user takes instead
        // of the search button.
        search.edit.setText(keyword);
        search.edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void waitForRows(final RecyclerView list) {
        // Polls through AppTestSupport.waitFor until the adapter reports at least one row.
        AppTestSupport.waitFor("rows", () -> list.getAdapter().getItemCount() > 0);
    }

    private static String rowText(RecyclerView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    private static String rowTitle(RecyclerView list, int i) {
        return rowText(list, i, R.id.adapter_search_title);
    }

    private static Intent clickRow(SearchActivity search, RecyclerView list, int i) {
        row(list, i).performClick();
        // Robolectric's getNextStartedActivity removes the intent it returns, so each click's
        // intent is read once; it returns null when nothing was started.
        return shadowOf(search).getNextStartedActivity();
    }
}
