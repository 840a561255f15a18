/*
 * Starts the app with a WeChat session already in SharedPreferences and waits for MainActivity to
 * sign it in again with the backend. It then presses the Mine tab's exit button and checks that
 * the token is cleared both in Constant and in the prefs. It relies on openMineTab from
 * MineJobTest and on the backend returned by AppTestSupport.reset().
 */
package com.zenmerix.dongjianpu.fragment;

import android.content.Context;
import android.view.View;

import com.drarotix.psjiaocheng.backend.BackendServer;
import com.zenmerix.dongjianpu.AppTestSupport;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.ui.MainActivity;
import com.zenmerix.dongjianpu.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Job 11: a WeChat session restored at start-up, then "退出登录" on the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    private BackendServer server;

    @Before
    public void setUp() {
        // The backend is kept so the restored token can be compared with the one it issued for
        // o_OUT7.
        server = AppTestSupport.reset();
    }

    @Test
    public void restoredWeChatSessionLogsOut() {
        Context app = RuntimeEnvironment.getApplication();
        // What an earlier WeChat sign-in left in the prefs before the app was restarted.
        SharedPreferencesUtils.saveStringData(app, Constant.QQTOKEN, "at_OUT7");
        SharedPreferencesUtils.saveStringData(app, Constant.EXPIRESIN, "7200");
        SharedPreferencesUtils.saveStringData(app, Constant.OPENID, "u_OUT7");
        SharedPreferencesUtils.saveStringData(app, Constant.LOGINTYPE, "2");
        // The saved user JSON supplies the open id o_OUT7 that the backend login uses and the
        // nickname the header is expected to show.
        SharedPreferencesUtils.saveStringData(app, Constant.WXUSERJSON, "{\"openid\":\"o_OUT7\",\"nickname\":\"微信用户OUT7\","
                + "\"headimgurl\":\"http://www.site.example/avatar/o_OUT7.png\",\"unionid\":\"u_OUT7\"}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = MineJobTest.openMineTab(main);
        // Restoring runs after MainActivity starts and finishes asynchronously, so the test waits
        // for Constant.token to fill before asserting.
        AppTestSupport.waitFor("restored sign-in", () -> !Constant.token.isEmpty());
        assertEquals(server.tokenOf("o_OUT7"), Constant.token);
        // The restored token lives both in Constant.token and in prefs under NETTOKEN. Logout must
        // clear both, which the assertions after the click check.
        assertEquals(Constant.token, SharedPreferencesUtils.getStringData(app, Constant.NETTOKEN, ""));
        assertEquals("微信用户OUT7", mine.headerName.getText().toString());
        assertEquals(View.VISIBLE, mine.exit.getVisibility());

        // No wait follows the exit click: the header, token and prefs are expected to be cleared
        // synchronously within the click.
        mine.getView().findViewById(R.id.fragment_mine_exit).performClick();
        assertEquals("未登录", mine.headerName.getText().toString());
        assertEquals("", Constant.token);
        assertEquals("", SharedPreferencesUtils.getStringData(app, Constant.NETTOKEN, ""));
        assertEquals(View.VISIBLE, mine.weixin_login.getVisibility());
    }
}
