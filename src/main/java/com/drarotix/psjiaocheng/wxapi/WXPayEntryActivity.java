/*
 * Receives the WeChat Pay answer that the WeChat SDK delivers in the intent that started this
 * screen. onCreate registers the app id and hands the intent to the SDK, which calls back onResp
 * on this handler. onResp relays the errCode on the default EventBus and then closes the screen.
 */
package com.drarotix.psjiaocheng.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.drarotix.psjiaocheng.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenmerix.dongjianpu.bean.MessageEvent;
import com.zenmerix.dongjianpu.constant.Constant;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收微信支付结果：errCode 0 成功，-1 错误（参数、签名等），-2 用户取消。
 * 结果以 MessageEvent（state = errCode）发给 MemberActivity / MemberLandActivity。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx);

        api = WXAPIFactory.createWXAPI(this, Constant.WeiXin_APPID);
        api.registerApp(Constant.WeiXin_APPID);

        // The SDK calls onReq or onResp only after api has been created and registered above.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        MessageEvent event = new MessageEvent();
        // errCode goes out as text and loginType and code are left unset, so subscribers read only
        // state.
        event.setState(baseResp.errCode + "");
        EventBus.getDefault().post(event);
        // The screen closes right after posting, so it does not stay on the back stack.
        finish();
    }
}
