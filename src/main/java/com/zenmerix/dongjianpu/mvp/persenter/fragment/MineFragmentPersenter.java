/*
 * Signs the user in through QQ or WeiXin and loads profile and account data into
 * MineFragmentViews. QQ profile JSON and downloaded avatar bitmaps come back from worker threads
 * as messages to mHandler: what 0 carries the QQ JSON for the nickname, and what 1 carries a
 * bitmap for the header image. getUnionId and the WeiXin user-info methods both report an openid
 * through updateUnion, tagged 0 and 1 respectively. getNetToken sends a union id in a signed
 * request and passes the returned server token to the view. WeiXin user JSON is cached in
 * SharedPreferences under Constant.WXUSERJSON, so later calls can skip the request.
 */
package com.zenmerix.dongjianpu.mvp.persenter.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zenmerix.dongjianpu.bean.LoginNewBean;
import com.zenmerix.dongjianpu.bean.MemberBean;
import com.zenmerix.dongjianpu.bean.UnionBean;
import com.zenmerix.dongjianpu.bean.WXBean;
import com.zenmerix.dongjianpu.bean.WXUserBean;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.mvp.moudel.fragment.MineFragmentMoudel;
import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;
import com.zenmerix.dongjianpu.mvp.views.fragment.MineFragmentViews;
import com.zenmerix.dongjianpu.network.CommonSubscriber;
import com.zenmerix.dongjianpu.network.NetWorks;
import com.zenmerix.dongjianpu.utils.HttpUtils;
import com.zenmerix.dongjianpu.utils.Md5Utils;
import com.zenmerix.dongjianpu.utils.SharedPreferencesUtils;
import com.zenmerix.dongjianpu.utils.SystemUtil;
import com.zenmerix.dongjianpu.utils.Util;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragmentPersenter extends BasePresenter<MineFragmentViews> {

    private MineFragmentMoudel moudel;
    private MineFragmentViews views;
    /**
     * QQ UserInfo object, replaced each time updateUserInfo runs with a valid session.
     */
    private UserInfo mInfo;

    public MineFragmentPersenter(MineFragmentViews views) {
        this.views = views;
        moudel = new MineFragmentMoudel();
    }

    /**
     * Created during construction without an explicit Looper, so it dispatches on the looper of
     * the thread that builds the presenter. The worker threads below post here so that view calls
     * happen on that thread rather than on theirs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                JSONObject response = (JSONObject) msg.obj;
                // A QQ response without a nickname leaves the shown name unchanged.
                if (response.has("nickname")) {
                    try {
                        views.updateName(response.getString("nickname"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (msg.what == 1) {
                Bitmap bitmap = (Bitmap) msg.obj;
                views.updateHeaderImg(bitmap);
            }
        }
    };

    public void updateUserInfo(Tencent mTencent, Context context) {
        // With no Tencent instance or an invalid session, nothing is requested and the view gets
        // no callback at all.
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {
                @Override
                public void onError(UiError e) {
                    views.loginFailed();
                }

                @Override
                public void onComplete(final Object response) {
                    // Handling of the profile and the avatar download run on a new thread; both
                    // results reach the view only through mHandler.
                    new Thread() {
                        @Override
                        public void run() {
                            JSONObject json = (JSONObject) response;
                            Message msg = new Message();
                            msg.obj = response;
                            msg.what = 0;
                            // The nickname message is posted before the avatar download starts, so
                            // the name can appear while the picture is still loading.
                            mHandler.sendMessage(msg);
                            // The presence of figureurl gates the download, but the URL actually
                            // fetched is the figureurl_qq_2 value; if that key is absent,
                            // getString throws and no avatar message is sent.
                            if (json.has("figureurl")) {
                                try {
                                    Bitmap bitmap = Util.getbitmap(json.getString("figureurl_qq_2"));
                                    Message msg1 = new Message();
                                    msg1.obj = bitmap;
                                    msg1.what = 1;
                                    mHandler.sendMessage(msg1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.start();
                }

                // Cancelling the QQ request leaves the view untouched.
                @Override
                public void onCancel() {

                }
            };
            // A fresh UserInfo is built from the session's QQ token, and the listener above
            // receives its reply.
            mInfo = new UserInfo(context, mTencent.getQQToken());
            mInfo.getUserInfo(listener);

        }
    }

    public void getUnionId(Context context,String accessToken) {
        // The second argument is fixed at "1", matching the unionid=1 shown in the masked log
        // line.
        HashMap<String, String> unionMap = moudel.getUnionParanm(accessToken, "1");
        SystemUtil.print("############# Constant.unionUrl:" + (Constant.unionUrl + "?" + "access_token=***" + "&" + "unionid=" + "1"));
        // Without a network connection the request is skipped and onLoadFailed is reported
        // straight away.
        if (HttpUtils.isNetWorkConnected(context)) {
            HttpUtils.doHttpReqeust("POST", Constant.unionUrl,
                    unionMap, new HttpUtils.StringCallback() {
                        @Override
                        public void onSuccess(String body) {
                            // dealWithUnionData cuts the JSON out of a callback(...) wrapper
                            // before Gson parses it.
                            String s = dealWithUnionData(body);
                            Gson g = new Gson();
                            UnionBean unionBean = g.fromJson(s, UnionBean.class);
                            // A body without the wrapper gives "", which parses to null.
                            if (unionBean == null) {
                                views.onLoadFailed();
                                return;
                            }
                            // The openid goes to the view tagged 0, while both WeiXin user-info
                            // paths tag it 1.
                            views.updateUnion(unionBean.getOpenid(), 0);
                            views.onLoadSuccess();
                        }

                        @Override
                        public void onFaileure(int code, Exception e) {
                            views.onLoadFailed();
                        }
                    });
        } else {
            views.onLoadFailed();
        }
    }

    public void getNetToken(String unionId, String userName,int userType) {
        // authKey is the MD5 of unionId, the millisecond timestamp and Constant.key joined as
        // strings. For unionId "abc" and time 1000 it hashes "abc1000" followed by the key, and
        // the same timer value is sent as a parameter alongside it.
        long timer = System.currentTimeMillis();
        String authKey = Md5Utils.getMd5Code(unionId + timer + Constant.key);
        HashMap<String, String> paramsHashMap = moudel.getLoginParam("1", "login", unionId, timer + "", userName, authKey);
        addSubscribe(NetWorks.getLoginDetail(new CommonSubscriber<LoginNewBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(LoginNewBean loginNewBean) {
                // An int code of 0 is success, and the token is passed on together with the level,
                // end time and id from the data object.
                if (loginNewBean != null && loginNewBean.getCode() == 0) {
                    views.updateNetToken(loginNewBean.getToken(), loginNewBean.getData().getLevel(), loginNewBean.getData().getEnd_time(), loginNewBean.getData().getId());
                } else
                    views.onLoadFailed();
            }
        }, paramsHashMap));
    }

    /**
     * Example: for callback( {"a":1} ); splitting on "(" gives " {"a":1} );" as the second part,
     * and splitting that on ")" keeps " {"a":1} ", which is returned.
     */
    private String dealWithUnionData(String s) {
        String jsonString = "";
        //取json对象
        if (!TextUtils.isEmpty(s) && s.contains("callback")) {
            String[] split = s.split("\\(");
            String[] split1 = split[1].split("\\)");
            jsonString = split1[0];
        }
        return jsonString;
    }

    public void getUserInfo(String loginToken) {
        addSubscribe(NetWorks.getMemberDatail(new CommonSubscriber<MemberBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(MemberBean s) {
                // Member data counts as loaded when the string code is "1", ignoring case, and the
                // data object is non-null.
                if (s != null && s.getCode().equalsIgnoreCase("1") & s.getData() != null)
                    views.updateUserInfo(s.getData());
                else
                    views.onLoadFailed();
            }
        }, loginToken));
    }

    public void getWeiXinInfo(Context context, String code) {
        // The map is built from the WeiXin authorization code and sent with a GET to
        // Constant.WXUrl.
        HashMap<String, String> weiXinMap = moudel.getWXLoginParanm(code);
        SystemUtil.print("################getWeiXinInfo11111");
        if (HttpUtils.isNetWorkConnected(context)) {
            HttpUtils.doHttpReqeust("GET", Constant.WXUrl, weiXinMap,
                    new HttpUtils.StringCallback() {
                        @Override
                        public void onSuccess(String body) {
                            Gson g = new Gson();
                            SystemUtil.print("##########getWeiXinInfo");
                            // Whatever Gson maps from the body, including null for an empty body,
                            // goes to updateWXLoginInfo before onLoadSuccess.
                            WXBean wxBean = g.fromJson(body, WXBean.class);
                            views.updateWXLoginInfo(wxBean);
                            views.onLoadSuccess();
                        }

                        @Override
                        public void onFaileure(int code, Exception e) {
                            views.onLoadFailed();
                        }
                    });
        } else {
            views.onLoadFailed();
        }
    }

    //读取缓存中的WXinfo信息
    public void getWeiXinUserInfoFromCache(Context context, String access_token, String openId) {
        String  weixinInfo = SharedPreferencesUtils.getStringData(context, Constant.WXUSERJSON, "");
        // Once the JSON has been cached, the access_token and openId arguments go unused and the
        // stored profile is shown.
        if (TextUtils.isEmpty(weixinInfo)) {
            //没获取过，联网获取
            getWeiXinUserInfo(context, access_token, openId);
        } else {//如果发现缓存中获取过，直接读取缓存中的
            Gson g = new Gson();
            SystemUtil.print("##########getWeiXinUserInfoFromCache:" + weixinInfo);
            WXUserBean wxUserBean = g.fromJson(weixinInfo, WXUserBean.class);
            // These are the same view updates as on the network path: name, openid tagged 1, then
            // the avatar from a worker thread.
            views.updateWXName(wxUserBean.getNickname());
            views.updateUnion(wxUserBean.getOpenid(), 1);
            String headerUrl = wxUserBean.getHeadimgurl();
            new Thread() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    try {
                        bitmap = Util.getbitmap(headerUrl);
                        Message msg1 = new Message();
                        msg1.obj = bitmap;
                        msg1.what = 1;
                        mHandler.sendMessage(msg1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
            // onLoadSuccess is sent right after the download thread starts, so the header image
            // can arrive afterwards through mHandler.
            views.onLoadSuccess();
        }
    }

    public void getWeiXinUserInfo(Context context, String access_token, String openId) {
        SystemUtil.print("##########getWeiXinUserInfo22222222");
        HashMap<String, String> weiXinMap = moudel.getWXUserParanm(access_token, openId);
        SystemUtil.print("##########access_token:***");
        SystemUtil.print("##########openid:" + openId);
        if (HttpUtils.isNetWorkConnected(context)) {
            HttpUtils.doHttpReqeust("GET", Constant.WXUserUrl, weiXinMap,
                    new HttpUtils.StringCallback() {
                        @Override
                        public void onSuccess(String body) {
                            // The raw body is saved before parsing, so the next
                            // getWeiXinUserInfoFromCache call reads it instead of going to the
                            // network.
                            SharedPreferencesUtils.saveStringData(context, Constant.WXUSERJSON,body);
                            Gson g = new Gson();
                            SystemUtil.print("##########getWeiXinUserInfo:" + body);
                            WXUserBean wxUserBean = g.fromJson(body, WXUserBean.class);
                            views.updateWXName(wxUserBean.getNickname());
                            views.updateUnion(wxUserBean.getOpenid(), 1);
                            String headerUrl = wxUserBean.getHeadimgurl();
                            new Thread() {
                                @Override
                                public void run() {
                                    Bitmap bitmap = null;
                                    try {
                                        // Any exception during the download is printed, and no
                                        // header message is posted.
                                        bitmap = Util.getbitmap(headerUrl);
                                        Message msg1 = new Message();
                                        msg1.obj = bitmap;
                                        msg1.what = 1;
                                        mHandler.sendMessage(msg1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                            views.onLoadSuccess();
                        }

                        @Override
                        public void onFaileure(int code, Exception e) {
                            views.onLoadFailed();
                        }
                    });
        } else {
            views.onLoadFailed();
        }
    }
}
