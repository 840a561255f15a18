/*
 * Covers the membership screen. It loads the server price, refuses to buy while signed out, and
 * places an order once signed in. It then shows a failure or success popup for the pay result
 * WeChat hands to WXPayEntryActivity, and sets Constant.isMember only on success. A second test
 * feeds updateLocalPrice lines to choose between local and server prices. The backend from
 * AppTestSupport.reset() is also the lock the first test holds to hold back the price reply.
 */
package com.zenmerix.dongjianpu.ui;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarotix.psjiaocheng.backend.BackendServer;
import com.drarotix.psjiaocheng.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenmerix.dongjianpu.AppTestSupport;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.constant.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the membership screen as the Mine tab opens it: server price, order, WeChat's pay result. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobTest {

    private BackendServer server;

    @Before
    public void setUp() {
        // The backend is kept for its order list and as the lock taken below.
        server = AppTestSupport.reset();
    }

    @Test
    public void serverPriceOrderAndPayResultFromWeChat() throws Exception {
        Intent fromMine = new Intent(RuntimeEnvironment.getApplication(), MemberActivity.class);
        MemberActivity member;
        // The stand-in answers under its own lock: holding it keeps the price back until the
        // layout's placeholder is cleared, so the "12" below can only come from the server.
        synchronized (server) {
            member = Robolectric.buildActivity(MemberActivity.class, fromMine).setup().get();
            member.price2.setText("");
        }
        MemberActivity screen = member;
        // The price is filled asynchronously once the lock is released, so the test waits for "12"
        // rather than asserting at once.
        AppTestSupport.waitFor("server price", () -> "12".equals(screen.price2.getText().toString()));

        member.open.performClick();
        // With no token, the buy button only toasts and sends no order.
        assertEquals("请先登录客户端，再进行购买", ShadowToast.getTextOfLatestToast());

        // backendLogin returns a backend token for the open id. Putting it in Constant.token signs
        // in without going through WeChat.
        Constant.token = AppTestSupport.backendLogin("o_MEMBER13");
        // The count taken before the click lets the wait below recognise the newly added order.
        int before = server.orders().size();
        member.open.performClick();
        // The order count grows and the latest dialog is no longer showing, so the order flow has
        // ended before the order is read.
        AppTestSupport.waitFor("order sent to WeChat", () -> server.orders().size() > before
                && !ShadowDialog.getLatestDialog().isShowing());
        List<Map<String, String>> orders = server.orders();
        String outTradeNo = orders.get(orders.size() - 1).get("out_trade_no");
        // The newest order is recorded unpaid, and the backend's query endpoint for its
        // out_trade_no also answers NOTPAY.
        assertEquals("false", orders.get(orders.size() - 1).get("paid"));
        assertTrue(AppTestSupport.get("http://www.site.example/plugin.php?id=jnpar_pay:query2&out_trade_no="
                + outTradeNo).contains("NOTPAY"));

        // errCode -2 is the WeChat SDK's user-cancelled code, so the popup shows the failure text.
        PopupWindow cancelled = payResultFromWeChat(-2);
        assertEquals("支付失败",
                ((TextView) cancelled.getContentView().findViewById(R.id.pop_pay_content)).getText().toString());
        // A failed payment leaves membership unset.
        assertFalse(Constant.isMember);

        PopupWindow paid = payResultFromWeChat(0);
        assertEquals(member.getString(R.string.pay_success),
                ((TextView) paid.getContentView().findViewById(R.id.pop_pay_content)).getText().toString());
        // Success shows the pay_sucess image; getCreatedFromResId tells which resource the
        // drawable was made from.
        assertEquals(R.mipmap.pay_sucess, shadowOf(((ImageView) paid.getContentView()
                .findViewById(R.id.pop_pay_img)).getDrawable()).getCreatedFromResId());
        // Only after the success result does Constant.isMember become true.
        assertTrue(Constant.isMember);
    }

    @Test
    public void freeTxtChoosesLocalPricesOnlyWhenItSaysSoAndFallsBackToTheServer() {
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // The lines are key:value pairs. With isNetWork:false the local prices are used: year 66
        // goes to price and month 8 to price2.
        member.updateLocalPrice(Arrays.asList("isNetWork:false", "year:66", "month:8"));
        assertEquals("66", member.price.getText().toString());
        assertEquals("8", member.price2.getText().toString());

        // "year" has no colon, so the file is malformed and the screen falls back to the server
        // price, 12.
        member.updateLocalPrice(Arrays.asList("isNetWork:false", "year"));
        AppTestSupport.waitFor("server price after a malformed file", () -> "12".equals(member.price2.getText().toString()));
    }

    /** WeChat hands its pay result to WXPayEntryActivity; returns the popup the member screen then shows. */
    private static PopupWindow payResultFromWeChat(int errCode) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        // The popup is shown on the member screen after onResp returns, so the looper is settled
        // before it is looked up.
        AppTestSupport.settle(100);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }
}
