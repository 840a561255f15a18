/*
 * Receives the result WeChat sends back after a sign-in request and passes it on to the rest of
 * the app. onCreate builds an IWXAPI with the configured app id, registers it, and hands the
 * launching intent to handleIntent, which calls back onReq or onResp on this activity. onResp
 * turns the response into a MessageEvent, posts it on the default EventBus and closes the
 * activity. The success branch compares the returned state with the static MineFragment.uuid, so
 * that field must still hold its value when the response arrives.
 */
package com.drarotix.psjiaocheng.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.drarotix.psjiaocheng.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenmerix.dongjianpu.bean.MessageEvent;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.fragment.MineFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收微信返回
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx);
        System.out.println("###########WXEntryActivity");

        api = WXAPIFactory.createWXAPI(this, Constant.WeiXin_APPID);
        api.registerApp(Constant.WeiXin_APPID);

        // Passing this as the handler routes the parsed result to onReq or onResp below.
        api.handleIntent(getIntent(), this);
    }

    /**
     * Requests are only logged: no event is posted and the activity is not finished on this path.
     */
    @Override
    public void onReq(BaseReq baseReq) {
        System.out.println("#########onRep");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Every response is posted with login type 2 and the error code as its state; an ERR_OK
        // whose state does not match is posted as a refusal.
        MessageEvent event = new MessageEvent();
        event.setState(baseResp.errCode + "");
        event.setLoginType(2);
        System.out.println("###########onResp:" + baseResp.errCode);
        switch (baseResp.errCode) {
            // Denied, cancelled and unlisted codes all leave the switch with the state already set
            // to their own code, so subscribers tell them apart by state alone.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                System.out.println("#########quxiao");
                break;
            case BaseResp.ErrCode.ERR_OK:
                System.out.println("###########成功");
                // The cast assumes every ERR_OK reaching here is a SendAuth response; any other
                // response type would throw ClassCastException.
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;

                System.out.println(resp.state);
                // The state must equal MineFragment.uuid; a null or mismatched state is posted as a
                // refusal, with no code.
                if (resp.state != null && resp.state.equals(MineFragment.uuid)) {
                    System.out.println("###########code:" + resp.code);
                    event.setCode(resp.code);
                } else {
                    event.setState(BaseResp.ErrCode.ERR_AUTH_DENIED + "");
                }

                break;
        }
        // The post and finish() run for every error code, whether or not the login succeeded.
        EventBus.getDefault().post(event);
        finish();
    }
}
