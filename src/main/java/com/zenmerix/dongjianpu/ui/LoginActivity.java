/*
 * Starts WeChat sign-in as soon as the screen is created. It registers the app with the SDK and
 * sends an authorization request whose state is a fresh random UUID. The result arrives as a
 * MessageEvent on the EventBus. A success code goes to the presenter, and each presenter callback
 * starts the next call: updateWXLoginInfo stores the token data and asks for user info,
 * updateUnion asks for the server token, and updateNetToken saves that token and closes the
 * screen. Constant.LOGINMODE set to 2 marks a WeChat attempt, and events arriving under any other
 * mode are ignored.
 */
package com.zenmerix.dongjianpu.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.githang.statusbar.StatusBarCompat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.bean.MessageEvent;
import com.zenmerix.dongjianpu.bean.WXBean;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.fragment.MineFragment;
import com.zenmerix.dongjianpu.mvp.persenter.activity.LoginActivityPersenter;
import com.zenmerix.dongjianpu.mvp.views.activity.ILoginActivityViews;
import com.zenmerix.dongjianpu.utils.SharedPreferencesUtils;
import com.zenmerix.dongjianpu.utils.SystemUtil;
import com.zenmerix.dongjianpu.utils.ToastUtil;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<LoginActivityPersenter> implements ILoginActivityViews {

    private IWXAPI api;
    private String expires_in;
    private String openId;
    private String token;

    @Override
    protected LoginActivityPersenter buildPresenter() {
        return new LoginActivityPersenter(this,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor), false);
        initView();
        initWeiXin();
        loginWeiXin();
    }

    private void initView() {
        // Paired with the unregister in onDestroy, so events are received only while this activity
        // exists.
        EventBus.getDefault().register(this);
    }

    private void initWeiXin() {
        api = WXAPIFactory.createWXAPI(this,Constant.WeiXin_APPID);
        api.registerApp(Constant.WeiXin_APPID);
    }

    private void loginWeiXin() {
        // Without the WeChat client installed, no request is sent and LOGINMODE is left unchanged,
        // so any later event is ignored and the screen stays open.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "未安装微信客户端，请先下载",Toast.LENGTH_LONG).show();
            return;
        }else{
            Constant.LOGINMODE = 2;
        }
        // Each attempt gets a new random state, kept in the static MineFragment.uuid where other
        // code can read it.
        MineFragment.uuid = UUID.randomUUID().toString();
        SystemUtil.print ("############uuid:"+ MineFragment.uuid);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req. state = MineFragment.uuid;
        System.out.println("state: "+ MineFragment.uuid);
        api.sendReq (req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(MessageEvent event) {
        SystemUtil.print("################eventMessage");
        // An event is dropped unless the current login mode is WeChat (2).
        if(event==null||Constant.LOGINMODE!=2){
            return;
        }
        SystemUtil.print("################eventMessage1");
        String state = event.getState();
        // State "0" passes the code on only when the login type is 2, state "-2" shows the cancel
        // toast, and any other state shows the rejection toast.
        if(state.equalsIgnoreCase("0")){
            if(event.getLoginType() == 2){
                SystemUtil.print("################eventMessage");
                mPresenter.getWeiXinInfo(LoginActivity.this,event.getCode());
            }
        }else if (state.equalsIgnoreCase("-2")){
            ToastUtil.getlongToast(this,"登录取消").show();
        }else{
            ToastUtil.getlongToast(this,"微信授权被拒绝").show();
        }
    }



    @Override
    public void onLoadSuccess() {

    }

    @Override
    public void onLoadFailed() {

    }

    /**
     * 更新微信登录信息
     * @param bean
     */
    @Override
    public void updateWXLoginInfo(WXBean bean) {
        token = bean.getAccess_token();
        expires_in = bean.getExpires_in();
        // The OPENID preference is filled from getUnionid, while getOpenid is what the user-info
        // request on the last line receives.
        openId = bean.getUnionid();
        SystemUtil.print ("####################token received");
        SystemUtil.print ("####################expires_in:"+expires_in);
        SystemUtil.print ("####################openId:"+openId);
        SharedPreferencesUtils.saveStringData(LoginActivity.this,Constant.QQTOKEN, token);
        SharedPreferencesUtils.saveStringData(LoginActivity.this, Constant.EXPIRESIN, expires_in);
        SharedPreferencesUtils.saveStringData(LoginActivity.this, Constant.OPENID, openId);
        // LOGINTYPE "2" records that the stored token data came from WeChat.
        SharedPreferencesUtils.saveStringData(LoginActivity.this,Constant.LOGINTYPE,"2");
        mPresenter.getWeiXinUserInfo(this,bean.getAccess_token(),bean.getOpenid());
    }

    @Override
    public void updateUnion(String openId, int type, String nickName) {
        mPresenter.getNetToken(openId,nickName,type);
    }

    @Override
    public void updateNetToken(String token, int type, String time,int id) {
        // The server token is kept both in the static Constant.token and in preferences before the
        // screen closes.
        Constant.token = token;
        SystemUtil.print("##################updateNetToken");
        SharedPreferencesUtils.saveStringData(LoginActivity.this,Constant.NETTOKEN,token);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
