/*
 * Drives login in three network steps, each reported to the view: exchanging an authorization code
 * for a WXBean, fetching the WeChat user profile, and calling the app's login endpoint with a
 * signed request. The first two use HttpUtils GET requests only after a connectivity check and
 * parse the reply with Gson; the third goes through NetWorks and addSubscribe. Request maps come
 * from LoginActivityModel, which reuses a single map on each call.
 */
package com.zenmerix.dongjianpu.mvp.persenter.activity;

import android.content.Context;

import com.google.gson.Gson;
import com.zenmerix.dongjianpu.bean.LoginNewBean;
import com.zenmerix.dongjianpu.bean.WXBean;
import com.zenmerix.dongjianpu.bean.WXUserBean;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.mvp.moudel.activity.LoginActivityModel;
import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;
import com.zenmerix.dongjianpu.mvp.views.activity.ILoginActivityViews;
import com.zenmerix.dongjianpu.network.CommonSubscriber;
import com.zenmerix.dongjianpu.network.NetWorks;
import com.zenmerix.dongjianpu.utils.HttpUtils;
import com.zenmerix.dongjianpu.utils.Md5Utils;
import com.zenmerix.dongjianpu.utils.SharedPreferencesUtils;
import com.zenmerix.dongjianpu.utils.SystemUtil;

import java.util.HashMap;

public class LoginActivityPersenter extends BasePresenter<ILoginActivityViews> {
    private ILoginActivityViews views;
    private LoginActivityModel model;
    private Context mContext;

    public LoginActivityPersenter(ILoginActivityViews views, Context context) {
        this.views = views;
        this.mContext=context;
        model = new LoginActivityModel();
    }

    public void getWeiXinInfo(Context context, String code) {
        HashMap<String,String> params=model.getWXLoginParanm(code);
        SystemUtil.print("################getWeiXinInfo11111");
        // With no connection, the view gets onLoadFailed at once and no request is made.
        if(HttpUtils.isNetWorkConnected(context)){
            HttpUtils.doHttpReqeust("GET", Constant.WXUrl,params,new HttpUtils.StringCallback(){

                @Override
                public void onSuccess(String result) {
                    Gson gson=new Gson();
                    SystemUtil.print("##########getWeiXinInfo:"+result);
                    // The whole parsed bean goes to the view; none of its fields are checked here.
                    WXBean bean=gson.fromJson(result,WXBean.class);
                    views.updateWXLoginInfo(bean);
                    views.onLoadSuccess();
                }

                @Override
                public void onFaileure(int error, Exception e) {
                    views.onLoadFailed();
                }
            });
        }else{
            views.onLoadFailed();
        }
    }

    /**
     * The mContext parameter shadows the field, so the callback below saves using the argument.
     */
    public void getWeiXinUserInfo(Context mContext, String access_token, String openid) {
        SystemUtil.print("##########getWeiXinUserInfo22222222");
        HashMap<String,String> params=model.getWXUserParanm(access_token,openid);
        SystemUtil.print("##########access_token:"+access_token);
        SystemUtil.print("##########openid:"+openid);
        if(HttpUtils.isNetWorkConnected(mContext)){
            HttpUtils.doHttpReqeust("GET",Constant.WXUserUrl,params,new HttpUtils.StringCallback(){
                @Override
                public void onSuccess(String result) {
                    // The raw JSON is saved under Constant.WXUSERJSON before parsing, so it is
                    // stored even if parsing then fails.
                    SharedPreferencesUtils.saveStringData(mContext,Constant.WXUSERJSON,result);
                    Gson gson=new Gson();
                    SystemUtil.print("##########getWeiXinUserInfo:"+result);
                    WXUserBean bean=gson.fromJson(result,WXUserBean.class);
                    // Passes the openid as the union value, with login type 1 and the nickname.
                    views.updateUnion(bean.getOpenid(),1,bean.getNickname());
                    views.onLoadSuccess();
                }
                @Override
                public void onFaileure(int error, Exception e) {
                    views.onLoadFailed();
                }
            });
        }else{
            views.onLoadFailed();
        }
    }

    /**
     * The sign is the MD5 of union, timestamp and Constant.key joined in that order; for union
     * "abc" and timestamp 1234 it hashes "abc1234" followed by the key.
     */
    public void getNetToken(String union,String nickName,int loginType) {
        long timeStamp = System.currentTimeMillis();
        String sign = Md5Utils.getMd5Code(union+timeStamp+ Constant.key);
        // The map receives union as open_id, the millisecond timestamp as text, nickName and the
        // sign; the literals "1" and "login" fill the act and token parameters.
        HashMap<String, String> params = model.getLoginParam("1","login",union,timeStamp+"",nickName,sign);
        addSubscribe(NetWorks.getLoginDetail(new CommonSubscriber<LoginNewBean>() {
            @Override
            public void onError(Throwable t) {
                views.onLoadFailed();
            }

            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }
            @Override
            public void onNext(LoginNewBean bean) {
                // Success here is an integer code of 0; the token and the data's level, end time
                // and id go to the view.
                if (bean != null && bean.getCode() == 0 ) {
                    views.updateNetToken(bean.getToken(),bean.getData().getLevel(),bean.getData().getEnd_time(),bean.getData().getId());
                } else {
                    views.onLoadFailed();
                }
            }
        }, params));
    }
}
