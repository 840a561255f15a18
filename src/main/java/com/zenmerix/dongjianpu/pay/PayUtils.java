/*
 * Starts an in-app payment: the context stored by getInstance is used to create the SDK API
 * object, and the order fields the server returned in PayBean.Data are copied unchanged into a
 * PayReq that is sent through the SDK. payType is only logged, so every call takes the same route.
 */
package com.zenmerix.dongjianpu.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenmerix.dongjianpu.bean.PayBean;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.utils.SystemUtil;

/**
 * 功能：微信支付。先 getInstance(context) 保存 context，再 pay(1, data)。
 * 支付结果由微信回到 wxapi.WXPayEntryActivity，再以 MessageEvent（state = errCode）发出。
 */
public class PayUtils {

    private static PayUtils instance;
    private static Context mContext;

    private PayUtils() {
    }

    public static synchronized PayUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PayUtils();
        }
        // The application context is stored instead of the caller's, so the static field holds no
        // activity; it is replaced on every call, even when the instance already exists.
        mContext = context.getApplicationContext();
        return instance;
    }

    public static void pay(int payType, PayBean.Data data) {
        // 只接入了微信支付
        SystemUtil.print("##########pay type:" + payType + " out_trade_no:" + data.getOut_trade_no());
        // A new API object is created and registered on each call; nothing is cached between
        // payments.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, Constant.WeiXin_APPID);
        api.registerApp(Constant.WeiXin_APPID);
        PayReq req = new PayReq();
        // The app id sent in the request comes from the server data, not from the constant used to
        // register above.
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageValue();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        api.sendReq(req);
    }
}
