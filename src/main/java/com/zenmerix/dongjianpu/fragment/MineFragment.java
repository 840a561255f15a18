/*
 * Runs the account screen: QQ or WeChat sign-in, the member status label, links to the agreement,
 * help, publish and account-cancellation pages, and a landscape/portrait chooser. On view creation
 * it registers the WeChat API, wires the click listeners, subscribes to EventBus, then restores
 * saved credentials from SharedPreferences and asks a presenter to reload the profile. Profile
 * loading runs as a chain of view callbacks: updateName requests the union id, updateUnion
 * requests a server token, and updateNetToken stores that token in Constant.token and fills the
 * member label. Login state is shared through static fields in Constant and the static mTencent
 * and uuid, and the stored "mine_agree" flag gates both login buttons.
 */
package com.zenmerix.dongjianpu.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.bean.MemberBean;
import com.zenmerix.dongjianpu.bean.MessageEvent;
import com.zenmerix.dongjianpu.bean.WXBean;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.manager.BaseApplication;
import com.zenmerix.dongjianpu.mvp.persenter.fragment.MineFragmentPersenter;
import com.zenmerix.dongjianpu.mvp.views.fragment.MineFragmentViews;
import com.zenmerix.dongjianpu.ui.MemberActivity;
import com.zenmerix.dongjianpu.ui.MemberLandActivity;
import com.zenmerix.dongjianpu.ui.MineWebViewActvivity;
import com.zenmerix.dongjianpu.ui.MineWebViewLandActvivity;
import com.zenmerix.dongjianpu.ui.YinSiActivity;
import com.zenmerix.dongjianpu.ui.YinSiLandActivity;
import com.zenmerix.dongjianpu.ui.customview.CircleImageView;
import com.zenmerix.dongjianpu.ui.customview.CustomPopupWindow;
import com.zenmerix.dongjianpu.utils.DateUtils;
import com.zenmerix.dongjianpu.utils.OrientationUtils;
import com.zenmerix.dongjianpu.utils.RandomUtils;
import com.zenmerix.dongjianpu.utils.ScreenSizeUtils;
import com.zenmerix.dongjianpu.utils.SharedPreferencesUtils;
import com.zenmerix.dongjianpu.utils.SystemUtil;
import com.zenmerix.dongjianpu.utils.ToastUtil;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MineFragment extends BaseFragment<MineFragmentPersenter> implements View.OnClickListener,MineFragmentViews {
    @BindView(R.id.fragment_mine_check)
    ImageView check;
    @BindView(R.id.fragment_mine_chek_yhxy)
    TextView checkYhxy;
    @BindView(R.id.fragment_mine_chek_ysxy)
    TextView checkYsxy;
    @BindView(R.id.fragment_mine_all)
    LinearLayout mineAll;
    @BindView(R.id.fragment_mine_help)
    RelativeLayout help;
    @BindView(R.id.fragment_mine_hs)
    RelativeLayout hsMode;
    @BindView(R.id.fragment_mine_publish)
    RelativeLayout publish;
    @BindView(R.id.fragment_mine_yin_si)
    RelativeLayout yinSi;
    @BindView(R.id.fragment_mine_zhu_xiao)
    RelativeLayout zhuXiao;
    @BindView(R.id.fragment_mine_yhxy)
    RelativeLayout yhxy;
    @BindView(R.id.fragment_mine_bottom_all)
    ScrollView bottomWeight;
    @BindView(R.id.fragment_mine_header)
    CircleImageView header;
    @BindView(R.id.fragment_mine_header_name)
    TextView headerName;
    @BindView(R.id.fragment_mine_header_vip)
    TextView headerVip;
    @BindView(R.id.fragment_mine_header_open)
    TextView open;
    @BindView(R.id.fragment_mine_login_qq)
    ImageView qq_login;
    @BindView(R.id.fragment_mine_login_weixin)
    ImageView weixin_login;
    @BindView(R.id.fragment_mine_quick_login)
    LinearLayout quick_login_all;
    @BindView(R.id.fragment_mine_exit)
    TextView exit;
    /**
     * Set to true in onPause and never set back to false here, so the public updateUserInfo()
     * refresh only acts after the fragment has paused at least once.
     */
    private boolean isOpen=false;
    private CustomPopupWindow popupWindow;
    /**
     * Static QQ SDK instance. initeData creates it on first use, and it is then shared by login,
     * logout, onResume and every instance of this fragment.
     */
    public static Tencent mTencent;
    /**
     * A second presenter built in initeData, separate from mPresenter from buildPresenter. QQ
     * profile, union id and server-token calls go through this one, while the WeChat calls use
     * mPresenter.
     */
    private MineFragmentPersenter persenter;
    /**
     * Credentials of the last QQ or WeChat login. For WeChat, openId holds the union id rather
     * than the open id (see updateWXLoginInfo).
     */
    private String expires_in;
    private String token;
    private String openId;
    /**
     * Server user id as text, set in updateNetToken. A long press on the avatar copies it.
     */
    private String uid;
    private IWXAPI api;
    /**
     * Random value from RandomUtils, regenerated on each name update and sent with the
     * server-token request.
     */
    private String uname = "";
    private String time;
    /**
     * Request code for the member page. onActivityResult matches it to trigger a profile refresh.
     */
    private int result_code = 1001;
    /**
     * Mirrors the stored LOGINTYPE: "1" is written after a QQ login and "2" after a WeChat login.
     * The default "0" is only a fallback when nothing is stored.
     */
    private String loginType="0";
    private CustomPopupWindow loginPopWindow;
    /**
     * True only while a login the user tapped is in progress. updateNetToken shows the success
     * popup once and then clears it, so restoring a session from cache shows no popup.
     */
    private boolean isHandleClick = false;
    /**
     * Random state sent with the WeChat auth request, kept static so it outlives this instance.
     */
    public static String uuid;

    /**
     * Message 0 closes the login success popup. updateNetToken posts it with a 1000 ms delay, and
     * onPause removes it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    if (loginPopWindow != null && loginPopWindow.isShowing()) {
                        loginPopWindow.dismiss();
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public MineFragmentPersenter buildPresenter() {
        return new MineFragmentPersenter(this);
    }

    @Override
    public void onLoadSuccess() {


    }

    /**
     * initeData runs last because it writes to the header and checkbox views and may start
     * requests whose callbacks show loginPopWindow, which must already be built by then.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWeiXin();
        initedView();
        intedLoginPopwindow();
        initeData();


    }

    /**
     * Builds a full-screen popup whose two buttons report back to onClick. It is rebuilt on every
     * tap of the orientation row.
     */
    private void intedPopwindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_screen, null);
        popupWindow = new CustomPopupWindow.Builder(getActivity())
                .view(contentView)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_screen_hp, this)
                .addViewOnclick(R.id.pop_screen_sp, this).isFocusable(true)
                .build();
    }

    /**
     * Both sides use the screen width (index 0), so the popup is square. For example, a 1080 px
     * wide screen gives a 360 x 360 px popup.
     */
    private void intedLoginPopwindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_pay, null);
        loginPopWindow = new CustomPopupWindow.Builder(getActivity())
                .view(contentView)
                .widthpx(ScreenSizeUtils.getScreenSize()[0] / 3)
                .heightpx(ScreenSizeUtils.getScreenSize()[0] / 3)
                .isFocusable(true)
                .build();
    }

    /**
     * Restores a saved session. With all three credentials present it reloads the profile through
     * the QQ SDK or the WeChat cache, depending on the stored login type. Otherwise it only shows
     * the not-logged-in name. It then syncs the agreement checkbox.
     */
    private void initeData() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(Constant.appId, getActivity());
        }
        persenter = new MineFragmentPersenter(this);


        token = SharedPreferencesUtils.getStringData(getActivity(), Constant.QQTOKEN, "");
        expires_in = SharedPreferencesUtils.getStringData(getActivity(), Constant.EXPIRESIN, "");
        openId = SharedPreferencesUtils.getStringData(getActivity(), Constant.OPENID, "");
        loginType = SharedPreferencesUtils.getStringData(getActivity(), Constant.LOGINTYPE, "0");
        SystemUtil.print("###############token1:" + !TextUtils.isEmpty(token));
        SystemUtil.print("###############expires_in1:" + expires_in);
        SystemUtil.print("###############openId1:" + openId);
        // All three values must be non-empty. A single missing value makes the session count as
        // logged out.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires_in) && !TextUtils.isEmpty(openId)) {
            // Only "1" takes the QQ path. Any other stored value, including the default "0", goes
            // to the WeChat cache lookup with the saved token and id.
            if(loginType.equals("1")) {
                MineFragment.mTencent.setAccessToken(token, expires_in);
                MineFragment.mTencent.setOpenId(openId);
                persenter.updateUserInfo(MineFragment.mTencent, getActivity());
            }
            else {
                mPresenter.getWeiXinUserInfoFromCache(getActivity(),token,openId);
            }
        } else {
            headerName.setText("未登录");
        }


        // With a server token present, the agreement box is forced on and saved as agreed. Without
        // one, it shows the saved choice, which defaults to false.
        if (TextUtils.isEmpty(Constant.token)) {
            check.setSelected(SharedPreferencesUtils.getBooleanData(getActivity(), "mine_agree", false));
        } else {
            check.setSelected(true);
            SharedPreferencesUtils.saveBooleanData(getActivity(), "mine_agree", true);
        }

    }


    /**
     * The app id is registered before any auth request, because loginWeiXin sends requests through
     * this api object.
     */
    private void initWeiXin() {
        api = WXAPIFactory.createWXAPI(getActivity(), Constant.WeiXin_APPID);
        //将应用的appId注册到微信
        api.registerApp(Constant.WeiXin_APPID);
    }

    /**
     * The EventBus registration made here is undone in onDestroy. Every listed view, and the two
     * popup buttons, share the single onClick dispatcher.
     */
    private void initedView() {
        EventBus.getDefault().register(this);
        publish.setOnClickListener(this);
        help.setOnClickListener(this);
        yinSi.setOnClickListener(this);
        qq_login.setOnClickListener(this);
        weixin_login.setOnClickListener(this);
        zhuXiao.setOnClickListener(this);
        hsMode.setOnClickListener(this);
        exit.setOnClickListener(this);
        open.setOnClickListener(this);
        yhxy.setOnClickListener(this);
        check.setOnClickListener(this);
        checkYhxy.setOnClickListener(this);
        checkYsxy.setOnClickListener(this);
        // Returning true consumes the long press, so no click event follows it.
        header.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(TextUtils.isEmpty(uid)){
                    Toast.makeText(getActivity(),"请登录后复制",Toast.LENGTH_LONG).show();
                }
                else {
                    copy(uid,getActivity());
                    Toast.makeText(getActivity(),"用户ID复制成功",Toast.LENGTH_LONG).show();
                }
                return true;
            }
        });


    }

    /**
     * Trims the content before copying and uses the plain-text setText form of ClipboardManager.
     * The content must be non-null, which the caller ensures by checking for emptiness first.
     */
    private void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());

    }

    /**
     * Public refresh hook. It consumes the global Constant.updateUserInfo flag by resetting it, so
     * each time the flag is set gives at most one request. It also needs isOpen and a non-empty
     * server token.
     */
    public void updateUserInfo(){
        if(isOpen){
            if(Constant.updateUserInfo) {
                Constant.updateUserInfo = false;
                if(!TextUtils.isEmpty(Constant.token)) {
                    persenter.getUserInfo(Constant.token);
                }
            }
        }
    }

    /**
     * Dispatches on the view id. The two orientation popup buttons arrive here too, because
     * intedPopwindow registered this fragment as their listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // While a server token exists, the box cannot be cleared: the tap only saves true and
            // leaves the selected state unchanged.
            case R.id.fragment_mine_check: {
                if (!TextUtils.isEmpty(Constant.token)) {
                    SharedPreferencesUtils.saveBooleanData(getActivity(), "mine_agree", true);
                } else {
                    check.setSelected(!check.isSelected());
                    SharedPreferencesUtils.saveBooleanData(getActivity(), "mine_agree", check.isSelected());
                }
                break;
            }
            // hs_screen equal to 1 opens the landscape web page activity. The extra type 1 marks
            // the user agreement, while type 0 is used for the privacy policy.
            case R.id.fragment_mine_chek_yhxy: {
                Intent intent;
                if (Constant.hs_screen==1) {
                    intent = new Intent(getActivity(), MineWebViewLandActvivity.class);
                } else {
                    intent = new Intent(getActivity(), MineWebViewActvivity.class);
                }
                intent.putExtra("url", Constant.serviceUrl);
                intent.putExtra("type", 1);
                intent.putExtra("title","用户协议");
                startActivity(intent);
                break;
            }
            case R.id.fragment_mine_chek_ysxy: {
                Intent intent;
                if (Constant.hs_screen==1) {
                    intent = new Intent(getActivity(), MineWebViewLandActvivity.class);
                } else {
                    intent = new Intent(getActivity(), MineWebViewActvivity.class);
                }
                intent.putExtra("url", Constant.yinSiUrl);
                intent.putExtra("type", 0);
                intent.putExtra("title","隐私政策");
                startActivity(intent);
                break;
            }
            // Logs out of the QQ SDK, then updateLoginButton(1) clears the server token and stored
            // credentials and resets the header. That reset runs the same way for WeChat sessions.
            case R.id.fragment_mine_exit: {
                mTencent.logout(getActivity());
                updateLoginButton(1);
                break;
            }
            // Here hs_screen equal to 0 selects the portrait member page and any other value
            // selects the landscape one. The activity starts it with result_code so the return can
            // be matched.
            case R.id.fragment_mine_header_open: {
                Intent intent;
                if (Constant.hs_screen==0) {
                    intent = new Intent(getActivity(), MemberActivity.class);
                } else {
                    intent = new Intent(getActivity(), MemberLandActivity.class);
                }
                getActivity().startActivityForResult(intent, result_code);
                break;
            }
            case R.id.fragment_mine_help: {
                Intent intent;
                if (Constant.hs_screen==1) {
                    intent = new Intent(getActivity(), MineWebViewLandActvivity.class);
                } else {
                    intent = new Intent(getActivity(), MineWebViewActvivity.class);
                }
                intent.putExtra("url", Constant.helpUrl);
                getActivity().startActivity(intent);
                break;
            }
            // Rebuilds the chooser each time and shows it centred over the orientation row.
            case R.id.fragment_mine_hs: {
                intedPopwindow();
                if (!popupWindow.isShowing()) {
                    popupWindow.showAtLocation(hsMode, Gravity.CENTER, 0, 0);
                }
                break;
            }
            // Switches to landscape only when the helper reports 0, meaning not landscape.
            // Otherwise it just reports that landscape is already active.
            case R.id.pop_screen_hp: {
                popupWindow.dismiss();
                //判断当前的状态是否是横屏
                if (OrientationUtils.getLandOrPortrait(getActivity()) == 0) {
                    OrientationUtils.setLandSpaceNoSp(getActivity());
                    Toast.makeText(getActivity(), "设置成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "已是横屏模式", Toast.LENGTH_LONG).show();
                }
                break;
            }
            // The mirror case: it switches to portrait only when the helper reports 1.
            case R.id.pop_screen_sp: {
                popupWindow.dismiss();
                //判断当前的状态是否是横屏
                if (OrientationUtils.getLandOrPortrait(getActivity()) == 1) {
                    OrientationUtils.setPortraitNoSp(getActivity());
                    Toast.makeText(getActivity(), "设置成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "已是竖屏模式", Toast.LENGTH_LONG).show();
                }
                break;
            }
            // Login requires the saved agreement flag. isHandleClick is set before login so the
            // success popup appears once the server token arrives.
            case R.id.fragment_mine_login_qq: {
                if (SharedPreferencesUtils.getBooleanData(getActivity(), "mine_agree", false)) {
                    isHandleClick = true;
                    mTencent.login(getActivity(), "all", loginListener);
                } else {
                    ToastUtil.getlongToast(getActivity(), "请勾选同意协议，再次点击").show();
                }
                break;
            }
            case R.id.fragment_mine_publish: {
                Intent intent;
                if (Constant.hs_screen==1) {
                    intent = new Intent(getActivity(), MineWebViewLandActvivity.class);
                } else {
                    intent = new Intent(getActivity(), MineWebViewActvivity.class);
                }
                intent.putExtra("url", Constant.publishUrl);
                getActivity().startActivity(intent);
                break;
            }
            case R.id.fragment_mine_yin_si: {
                Intent intent;
                if (Constant.hs_screen==1) {
                    intent = new Intent(getActivity(), MineWebViewLandActvivity.class);
                } else {
                    intent = new Intent(getActivity(), MineWebViewActvivity.class);
                }
                intent.putExtra("url", Constant.yinSiUrl);
                intent.putExtra("type", 0);
                intent.putExtra("title","隐私政策");
                startActivity(intent);
                break;
            }
            case R.id.fragment_mine_yhxy: {
                Intent intent;
                if (Constant.hs_screen==1) {
                    intent = new Intent(getActivity(), MineWebViewLandActvivity.class);
                } else {
                    intent = new Intent(getActivity(), MineWebViewActvivity.class);
                }
                intent.putExtra("url", Constant.serviceUrl);
                intent.putExtra("type", 1);
                intent.putExtra("title","用户协议");
                startActivity(intent);
                break;
            }
            // Opens the account cancellation page. Its outcome is picked up in onResume through
            // the Constant.ZXZH flag.
            case R.id.fragment_mine_zhu_xiao: {
                Intent intent;
                if (Constant.hs_screen==1) {
                    intent = new Intent(getActivity(), YinSiLandActivity.class);
                } else {
                    intent = new Intent(getActivity(), YinSiActivity.class);
                }
                intent.putExtra("url", Constant.ZXUrl);
                intent.putExtra("title","账号注销");
                getActivity().startActivity(intent);
                break;
            }
            case R.id.fragment_mine_login_weixin: {
                if (SharedPreferencesUtils.getBooleanData(getActivity(), "mine_agree", false)) {
                    loginWeiXin();
                } else {
                    ToastUtil.getlongToast(getActivity(), "请勾选同意协议，再次点击").show();
                }
                break;
            }
        }
    }

    /**
     * Requires the WeChat app to be installed. LOGINMODE is set to 0 so eventMessage accepts the
     * reply. A fresh random UUID is sent as the state, and the auth result comes back through an
     * EventBus MessageEvent.
     */
    private void loginWeiXin() {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(getActivity(), "未安装微信客户端，请先下载", Toast.LENGTH_LONG).show();
            return;
        }
        isHandleClick = true;
        Constant.LOGINMODE = 0;
        uuid = UUID.randomUUID().toString();
        SystemUtil.print("############uuid:" + uuid);
        //获取授权登录code
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        //用于保持请求和回调的状态，授权请求后原样带回给第三方
        req.state = uuid;
        System.out.println("state: "+ uuid);
        api.sendReq(req);
    }

    /**
     * On success the response is cast to JSONObject, the credentials are stored, the profile is
     * requested and the logged-in layout is shown. Errors and cancellation are only printed.
     */
    IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            JSONObject jsonObject = (JSONObject)response;
            initOpenidAndToken(jsonObject);
            persenter.updateUserInfo(mTencent, getActivity());
            updateLoginButton(0);
        }

        @Override
        public void onError(UiError e) {
            System.out.println("############onError:" + e.errorDetail);
        }

        @Override
        public void onCancel() {
            System.out.println("############onCancel");
        }
    };

    /**
     * QQ login results are forwarded to the SDK together with loginListener, which is how
     * onComplete gets called. A return from the member page refreshes the profile only when the
     * global flag is set and a server token exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.REQUEST_LOGIN || requestCode == Constants.REQUEST_APPBAR) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        if (requestCode == result_code&&!TextUtils.isEmpty(Constant.token)) {
            if (Constant.updateUserInfo) {
                Constant.updateUserInfo = false;
                persenter.getUserInfo(Constant.token);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * getString throws when a key is missing, and the exception is caught. Fields read before the
     * failure stay overwritten but nothing is saved. For example, without "openid", token and
     * expires_in change in memory only. Only when all three values are non-empty are they
     * persisted, with LOGINTYPE set to "1", and applied to the SDK.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            token = jsonObject.getString("access_token");
            expires_in = jsonObject.getString("expires_in");
            openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires_in) && !TextUtils.isEmpty(openId)) {
                SharedPreferencesUtils.saveStringData(getActivity(), Constant.QQTOKEN, token);
                SharedPreferencesUtils.saveStringData(getActivity(), Constant.EXPIRESIN, expires_in);
                SharedPreferencesUtils.saveStringData(getActivity(), Constant.OPENID, openId);
                SharedPreferencesUtils.saveStringData(getActivity(), Constant.LOGINTYPE, "1");
                MineFragment.mTencent.setAccessToken(token, expires_in);
                MineFragment.mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Delivered on the main thread, and ignored unless LOGINMODE is 0. State "0" with login type 2
     * exchanges the code for a token, "-2" reports a cancelled login, and any other state reports
     * a refused authorisation. getState() must not return null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(MessageEvent event) {
        if (event != null&&Constant.LOGINMODE==0) {
            String state = event.getState();
            if (state.equalsIgnoreCase("0")) {
                if (event.getLoginType()==2) {
                    SystemUtil.print("################eventMessage");
                    mPresenter.getWeiXinInfo(getActivity(), event.getCode());
                }
            } else {
                if (state.equalsIgnoreCase("-2")) {
                    ToastUtil.getlongToast(getActivity(),"登录取消").show();
                } else {
                    ToastUtil.getlongToast(getActivity(),"微信授权被拒绝").show();
                }
            }
        }
    }

    /**
     * State 0 shows the logged-in layout. Any other value shows the login buttons, resets the
     * avatar, name and label, clears Constant.token and empties the stored tokens. The stored
     * LOGINTYPE is left unchanged, and initeData only reads it when credentials exist.
     */
    public void updateLoginButton(int state) {
        if(state==0){
            mineAll.setVisibility(View.GONE);
            qq_login.setVisibility(View.GONE);
            weixin_login.setVisibility(View.INVISIBLE);
            quick_login_all.setVisibility(View.INVISIBLE);
            exit.setVisibility(View.VISIBLE);
        }
        else {
            mineAll.setVisibility(View.VISIBLE);
            qq_login.setVisibility(View.GONE);
            weixin_login.setVisibility(View.VISIBLE);
            quick_login_all.setVisibility(View.VISIBLE);
            exit.setVisibility(View.INVISIBLE);
            header.setImageResource(R.mipmap.header_default);
            headerName.setText("未登录");
            setVip(false);
            headerVip.setText("");
            Constant.token="";
            SystemUtil.print("#########################1111");
            SharedPreferencesUtils.saveStringData(getActivity(), Constant.token,"");
            SharedPreferencesUtils.saveStringData(getActivity(), Constant.QQTOKEN,"");
            SharedPreferencesUtils.saveStringData(getActivity(), Constant.EXPIRESIN,"");
            SharedPreferencesUtils.saveStringData(getActivity(), Constant.OPENID,"");
            SharedPreferencesUtils.saveStringData(getActivity(), Constant.NETTOKEN,"");
        }
    }

    @Override
    public void updateHeaderImg(Bitmap bitmap){
        header.setImageBitmap(bitmap);
    }

    /**
     * Starts the second step of the profile chain: a new random uname is drawn, then the union id
     * is requested with the current token field.
     */
    @Override
    public void updateName(String name) {
        headerName.setText(name);
        uname = RandomUtils.getRundom();
        System.out.println("##########uname:" + uname);
        updateLoginButton(0);
        SharedPreferencesUtils.getStringData(getActivity(),Constant.NETTOKEN,"");
        persenter.getUnionId(getActivity(),token);
    }

    /**
     * The parameter shadows the openId field. The id received from the presenter is sent on with
     * uname to obtain the server token.
     */
    @Override
    public void updateUnion(String openId,int type) {
        System.out.println("##########uname:" + uname);
        persenter.getNetToken(openId,uname,type);
    }

    /**
     * Stores the server token globally and on disk. Type 1 marks an ordinary user and any other
     * type a member. With an empty time, the label ends with the id, for example "(42)" for id 42.
     * Otherwise a formatted expiry is appended, and if DateUtils throws, the label stays without
     * it.
     */
    @Override
    public void updateNetToken(String token,int type,String time,int id) {

        this.time = time;
        SharedPreferencesUtils.saveStringData(getActivity(), Constant.MEMBER,"");
        SharedPreferencesUtils.saveStringData(getActivity(), Constant.NETTOKEN,token);
        Constant.token = token;
        String vip;
        uid = id+"";
        open.setText("开通会员");
        if (type == 1) {
            Constant.isMember=false;
            setVip(false);
            vip = "账号等级:普通用户";
        } else {
            Constant.isMember=true;
            setVip(true);
            vip = "账号等级:会员用户";
        }
        try {
            if(TextUtils.isEmpty(time)){
                vip+="("+id+")";
            }
            else {
                vip += "  \n时间:" + DateUtils.timeslashData(time);
            }
            System.out.println("##############vip:" + vip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        headerVip.setText(vip);

        // Any pending dismissal is removed before a new one is posted, so the popup always stays
        // up a full second after the latest show.
        if(isHandleClick) {
            loginPopWindow.showAtLocation(hsMode, Gravity.CENTER, 0, 0);
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0,1000);
        }
        isHandleClick =false;
    }

    /**
     * Login failure resets the screen to the logged-out state, which clears all stored
     * credentials.
     */
    @Override
    public void loginFailed() {
        Toast.makeText(getActivity(), "QQ登录异常,请重新登录", Toast.LENGTH_LONG).show();
        updateLoginButton(1);
    }

    /**
     * Gives the bottom scroll area layout weight 8 in landscape and 15 in portrait.
     */
    public void setBoomWeight(boolean isLand) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomWeight.getLayoutParams();
        if (isLand) {
            params.weight = 8;
        } else {
            params.weight = 15;
        }
        bottomWeight.setLayoutParams(params);
    }

    @Override
    public void onLoadFailed() {
        Toast.makeText(getActivity(), "网络开小差,请重新登录", Toast.LENGTH_LONG).show();
        updateLoginButton(1);
    }

    /**
     * Group "21" and "22" show the renew text and the member badge. "9", "15" and any other group
     * get no badge and different labels. The gold value stays "0" if reading the extra credit
     * fails, for example when it is null. A DateUtils failure drops both the time and the gold
     * lines.
     */
    @Override
    public void updateUserInfo(MemberBean.Data data) {
        SharedPreferencesUtils.saveStringData(getActivity(), Constant.MEMBER,"");
        String vip="";
        open.setText("开通会员");
        if (data.getGroupid().equalsIgnoreCase("21")) {
            open.setText("续费");
            setVip(true);
            vip = "视频会员";
        } else if (data.getGroupid().equalsIgnoreCase("22")) {
            open.setText("续费");
            setVip(true);
            vip = "会员用户";
        } else if (data.getGroupid().equalsIgnoreCase("9")) {
            setVip(false);
            vip = "注册用户";
        } else if (data.getGroupid().equalsIgnoreCase("15")) {
            setVip(false);
            vip = "普通用户";
        } else {
            setVip(false);
            vip = "其他用户";
        }
        time = data.getGroupexpiry();
        String gold="0";
        try{
            gold = data.getExtcredit().getExtcredits3();
        }
         catch(Exception e){
             e.printStackTrace();

        }
        try {
            vip += "  \n时间:" + DateUtils.timeslashData(data.getGroupexpiry())+"  \n鹿角:"+gold;
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("##############vip:" + vip);
        headerVip.setText(vip);
    }

    /**
     * openId is taken from the union id, while the profile request uses the bean's open id.
     * LOGINTYPE "2" makes later restores use the WeChat cache path.
     */
    @Override
    public void updateWXLoginInfo(WXBean bean) {
        token = bean.getAccess_token();
        expires_in = bean.getExpires_in();
        openId = bean.getUnionid();
        SharedPreferencesUtils.saveStringData(getActivity(), Constant.QQTOKEN, token);
        SharedPreferencesUtils.saveStringData(getActivity(), Constant.EXPIRESIN, expires_in);
        SharedPreferencesUtils.saveStringData(getActivity(), Constant.OPENID, openId);
        SharedPreferencesUtils.saveStringData(getActivity(), Constant.LOGINTYPE, "2");
        mPresenter.getWeiXinUserInfo(getActivity(),bean.getAccess_token(),bean.getOpenid());
    }

    /**
     * Unlike updateName, this only refreshes uname and does not request a union id or server
     * token.
     */
    @Override
    public void updateWXName(String name) {
        headerName.setText(name);
        updateLoginButton(0);
        uname = RandomUtils.getRundom();
    }


    /**
     * Dismissing both popups and dropping the pending message keeps no popup open, and no delayed
     * dismiss queued, while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        isOpen=true;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        mHandler.removeMessages(0);
        if (loginPopWindow != null && loginPopWindow.isShowing()) {
            loginPopWindow.dismiss();
        }
    }

    /**
     * The cancellation flag is consumed once and triggers a logout only when mTencent exists. The
     * layout weight is reapplied for the current orientation, and Constant.isCz forces a full
     * reload before being cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean zhuxiao = SharedPreferencesUtils.getBooleanData(BaseApplication.getContext(), Constant.ZXZH, false);
        if (zhuxiao) {
            SharedPreferencesUtils.saveBooleanData(BaseApplication.getContext(), Constant.ZXZH, false);
            if (mTencent != null) {
                mTencent.logout(getActivity());
                updateLoginButton(1);
            }
        }
        setChanged();
        SystemUtil.print("###############onResume");
        if(Constant.isCz) {
            initeData();
            Constant.isCz=false;
        }

    }

    /**
     * Orientations other than landscape and portrait leave the weight unchanged.
     */
    public void setChanged() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setBoomWeight(true);

        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setBoomWeight(false);
        }
    }
    /**
     * Rebuilds the member label from the cached group stored under MEMBER, using the same group
     * mapping as updateUserInfo and the time field for the date. An empty cache leaves only the
     * open-member text.
     */
    private void initData() {

        String vipgroup = SharedPreferencesUtils.getStringData(getActivity(), Constant.MEMBER,"");
        SystemUtil.print("#########onHiddenChanged:"+vipgroup);
        open.setText("开通会员");
        if(!TextUtils.isEmpty(vipgroup)){
            String vip ;
            if (vipgroup.equalsIgnoreCase("21")) {
                open.setText("续费");
                setVip(true);
                vip = "视频会员";
            } else if (vipgroup.equalsIgnoreCase("22")) {
                open.setText("续费");
                setVip(true);
                vip = "会员用户";
            } else if (vipgroup.equalsIgnoreCase("9")) {
                setVip(false);
                vip = "注册用户";
            } else if (vipgroup.equalsIgnoreCase("15")) {
                setVip(false);
                vip = "普通用户";
            } else {
                setVip(false);
                vip = "其他用户";
            }
            vip += "  \n" + "时间:" + DateUtils.timeslashData(time);
            SystemUtil.print("#########vip11111111:"+vip);
            headerVip.setText(vip);
        }
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set to 50 x 50 px first.
     * Without bounds the badge would not be drawn.
     */
    private void setVip(boolean able){
        if(able){
            Drawable drawable= getResources().getDrawable(R.mipmap.member_bg);
            drawable.setBounds(0, 0, 50, 50);
            headerName.setCompoundDrawables(null,null,drawable,null);
            headerName.setCompoundDrawablePadding(10);
        }
        else {
            headerName.setCompoundDrawables(null,null,null,null);
        }
    }


    /**
     * Reloads the session whenever the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SystemUtil.print("#########onHiddenChanged:"+hidden);
        if(!hidden){
            initeData();
        }
    }

    /**
     * Removes the EventBus registration made in initedView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
