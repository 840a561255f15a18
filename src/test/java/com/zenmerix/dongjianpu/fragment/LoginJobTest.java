/*
 * Drives WeChat sign-in under Robolectric. Each test opens the Mine tab, then feeds a SendAuth
 * response straight into WXEntryActivity, the way the WeChat app returns one. The results are read
 * from static fields and from the backend that AppTestSupport.reset() hands back.
 * MineFragment.uuid is the state the answer is checked against, so it must be set before
 * answerFromWeChat is called. Constant.token and the Mine header then show whether anyone got
 * signed in.
 */
package com.zenmerix.dongjianpu.fragment;

import com.drarotix.psjiaocheng.backend.BackendServer;
import com.drarotix.psjiaocheng.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zenmerix.dongjianpu.AppTestSupport;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 10: WeChat sign-in from the Mine tab, with WeChat's answer handed to WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private BackendServer server;

    @Before
    public void setUp() {
        // reset returns the backend for this test; keeping it lets the assertions ask whether a
        // given open id was issued a token.
        server = AppTestSupport.reset();
    }

    @Test
    public void weChatAnswerSignsTheUserInThroughOAuthAndTheBackend() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = MineJobTest.openMineTab(main);
        // The check view is clicked before the WeChat button. The button's click then only raises
        // the toast asserted below, because no WeChat client is present under Robolectric.
        mine.getView().findViewById(R.id.fragment_mine_check).performClick();
        mine.getView().findViewById(R.id.fragment_mine_login_weixin).performClick();
        assertEquals("未安装微信客户端，请先下载", ShadowToast.getTextOfLatestToast());

        // What the click would have sent WeChat had it been installed, and WeChat's answer to it.
        Constant.LOGINMODE = 0;
        // The answer below carries exactly this uuid as its state, so it matches. The second test
        // sends a different value to show that a mismatch is refused.
        MineFragment.uuid = UUID.randomUUID().toString();
        WXEntryActivity entry = answerFromWeChat(MineFragment.uuid, "CODE42");
        // The token arrives asynchronously after the code is exchanged, so the test polls until it
        // is non-empty instead of asserting at once.
        AppTestSupport.waitFor("backend token", () -> !Constant.token.isEmpty());

        // On the backend, code CODE42 belongs to open id o_CODE42. A non-null token there proves
        // the exchange reached the server, and the next line checks the app kept that same token.
        assertNotNull(server.tokenOf("o_CODE42"));
        assertEquals(server.tokenOf("o_CODE42"), Constant.token);
        // The expected nickname ends in the code's last four characters: CODE42 gives DE42.
        assertEquals("微信用户DE42", mine.headerName.getText().toString());
        // The entry activity finishes after handing on the answer, in both the accepted and the
        // refused case.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void weChatAnswerWithAnotherStateSignsNobodyIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = MineJobTest.openMineTab(main);
        MineFragment.uuid = UUID.randomUUID().toString();

        // "forged-state" cannot equal the random uuid set just above, so this answer must be
        // ignored.
        WXEntryActivity entry = answerFromWeChat("forged-state", "CODE77");
        // Nothing is awaited here. The fixed settle gives a wrongful sign-in time to show up
        // before the assertions check that none did.
        AppTestSupport.settle(1500);

        assertNull(server.tokenOf("o_CODE77"));
        assertEquals("", Constant.token);
        assertEquals("未登录", mine.headerName.getText().toString());
        assertTrue(entry.isFinishing());
    }

    /**
     * Builds WXEntryActivity and calls onResp directly with a successful (errCode 0) SendAuth
     * response carrying the given state and code, then returns the activity so callers can check
     * it finished.
     */
    private static WXEntryActivity answerFromWeChat(String state, String code) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.state = state;
        resp.code = code;
        entry.onResp(resp);
        return entry;
    }
}
