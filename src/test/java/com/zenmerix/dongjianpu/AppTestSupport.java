package com.zenmerix.dongjianpu;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotix.psjiaocheng.backend.BackendServer;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.utils.Md5Utils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up for the tests: the backend stand-in, fresh app state, and waiting on the main looper. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts (once) the backend stand-in, points the JVM proxy at it and resets the app's static state. */
    public static BackendServer reset() {
        BackendServer server = BackendServer.shared();
        // Constant fields are static and outlive a test in the same JVM, so each one the tests
        // touch goes back to its signed-out default.
        Constant.token = "";
        Constant.hs_screen = 0;
        Constant.LOGINMODE = 0;
        Constant.isMember = false;
        Constant.isCz = false;
        Constant.updateUserInfo = false;
        try {
            // Clearing EventBus's cached default instance drops subscribers registered by an
            // earlier test's activities.
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(String what, Callable<Boolean> condition) {
        // Limit of 15 s. Each round idles the main looper, then checks the condition, then sleeps
        // 20 ms so background threads can post their answers.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from the condition fails the test, naming what was awaited.
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets pending network answers arrive for a while. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored; the loop still runs until millis have passed.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Signs a user in at the backend the way the app does (sign = md5(open_id + timestamp + key)); returns the token. */
    public static String backendLogin(String openId) throws Exception {
        String timestamp = System.currentTimeMillis() + "";
        // Order open_id, timestamp, key with no separators, the same order the app uses for its
        // sign.
        String sign = Md5Utils.getMd5Code(openId + timestamp + Constant.key);
        String body = get("http://api.example/api/login/index?open_id=" + URLEncoder.encode(openId, "UTF-8")
                + "&timestamp=" + timestamp + "&nickname=tester&sign=" + sign);
        // Pulls the token value out of the JSON body; if the body has no token field, it comes
        // back unchanged.
        return body.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
    }

    /** A plain GET through the proxy. */
    public static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // With "\\A" as delimiter next() returns the whole stream; an empty body gives "".
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }

    /** Creates and binds the view of adapter row i, as the list would. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int i) {
        // Calls the adapter directly, so the row exists even when the list has not laid it out;
        // the view is never attached to the list.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
        adapter.onBindViewHolder(holder, i);
        return holder.itemView;
    }

    /** Lays a list out on a 1080x1920 screen so that it creates its child views. */
    public static void layout(RecyclerView recycler) {
        layout(recycler, 1920);
    }

    private static void layout(RecyclerView recycler, int height) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, height);
    }

    /** Lays the list out 1.5 rows high and scrolls it to its end, so the last row is fully shown. */
    public static void scrollToEnd(RecyclerView recycler) {
        int padding = recycler.getPaddingTop() + recycler.getPaddingBottom();
        layout(recycler, padding + 1);
        // The first pass at padding + 1 creates only the first row, so its height is known. The
        // second makes the viewport 1.5 rows high: rows of 200 px give 300 px plus padding.
        layout(recycler, padding + recycler.getChildAt(0).getHeight() * 3 / 2);
        int offset = recycler.computeVerticalScrollOffset();
        // 100000 px exceeds any list in these tests; scrolling stops at the end.
        recycler.scrollBy(0, 100000);
        // A list that fits without scrolling fails here, since no scroll would take place.
        assertTrue("the list scrolled", recycler.computeVerticalScrollOffset() > offset);
        assertFalse(recycler.canScrollVertically(1));
    }

    /** Scrolling to the end of the list shows no new loading dialog: no page is asked for. */
    public static void assertNoRequestOnScrollToEnd(RecyclerView recycler) {
        waitForNoLoadingDialog();
        Dialog before = ShadowDialog.getLatestDialog();
        scrollToEnd(recycler);
        // The same latest dialog, and not showing, means no new loading dialog was created.
        assertSame("no loading dialog, no request", before, ShadowDialog.getLatestDialog());
        assertFalse(before.isShowing());
    }

    public static void waitForNoLoadingDialog() {
        // A dialog must have been shown already; with none, getLatestDialog is null and waitFor
        // fails.
        waitFor("loading dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** One more scroll callback at the end of a list that scrollToEnd left there. */
    public static void scrollAgainAtEnd(RecyclerView recycler) {
        // One pixel up, then back down, fires scroll callbacks while ending where it started.
        recycler.scrollBy(0, -1);
        recycler.scrollBy(0, 1);
    }

    /** True when a shown TextView under root holds this text. */
    public static boolean showsText(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, so the search stops there.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Matches a substring, not the whole text.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
