/*
 * Robolectric test of MainActivity's collection tab against the shared BackendServer. It signs in
 * a fresh user and creates two collections over HTTP, then opens the tab. It checks the rows, the
 * page a row opens, and that cancelling removes the collection both on the server and from the
 * reloaded list.
 */
package com.zenmerix.dongjianpu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotix.psjiaocheng.backend.BackendServer;
import com.zenmerix.dongjianpu.AppTestSupport;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.ui.MainActivity;
import com.zenmerix.dongjianpu.ui.MineWebViewActvivity;
import com.zenmerix.dongjianpu.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zenmerix.dongjianpu.AppTestSupport.row;

/** Job 12: the collection tab lists the signed-in user's collections, opens them and cancels them. */
@RunWith(RobolectricTestRunner.class)
public class CollectionJobTest {

    private BackendServer server;

    @Before
    public void setUp() {
        // Clears static login and membership flags and the default EventBus, so state left by
        // earlier tests does not carry over.
        server = AppTestSupport.reset();
    }

    @Test
    public void collectionTabListsOpensAndCancelsTheUsersCollections() throws Exception {
        // The System.nanoTime suffix makes a new user each run, so collections other tests left on
        // the shared server are not counted.
        final String token = AppTestSupport.backendLogin("collection-owner-" + System.nanoTime());
        Constant.token = token;
        SharedPreferencesUtils.saveStringData(RuntimeEnvironment.getApplication(), Constant.NETTOKEN, token);
        collectOnServer(token, "2", "成都");
        collectOnServer(token, "5", "红豆");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.activity_main_bottom_conlect).performClick();
        // Gives the tab switch time to run on the main looper before the fragment is looked up by
        // its tag.
        AppTestSupport.settle(100);
        final RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("collectFragment")
                .getView().findViewById(R.id.fragment_collect_recycle_view);
        // Rows come from a network answer on another thread, so the test polls until both have
        // arrived.
        AppTestSupport.waitFor("rows", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("成都", ((TextView) row(list, 0).findViewById(R.id.adapter_collection_title)).getText().toString());
        assertEquals("红豆", ((TextView) row(list, 1).findViewById(R.id.adapter_collection_title)).getText().toString());

        // Row 1 holds the second item collected, so the started page must carry id "5" and the
        // cancle flag set.
        row(list, 1).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MineWebViewActvivity.class.getName(), page.getComponent().getClassName());
        assertEquals("5", page.getStringExtra("id"));
        assertTrue(page.getBooleanExtra("cancle", false));

        // Cancelling row 0 removes item "2". The list must reload to one row, and the server must
        // keep only item "5", whose id is element 0 of its record.
        row(list, 0).findViewById(R.id.adapter_collection_cancle).performClick();
        AppTestSupport.waitFor("reloaded", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, server.collections(token).size());
        assertEquals("5", server.collections(token).get(0)[0]);
        assertEquals("红豆", ((TextView) row(list, 0).findViewById(R.id.adapter_collection_title)).getText().toString());
    }

    /** Collects an item the way the app's collect button does: a JSON POST with the user's token header. */
    private static void collectOnServer(String token, String id, String title) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://api.example/api/music_collect/collect_ot").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("token", token);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"music_id\":\"" + id + "\",\"title\":\"" + title + "\"}").getBytes("UTF-8"));
        }
        // A refused collect fails here, not later as an unexplained empty list.
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();
    }
}
