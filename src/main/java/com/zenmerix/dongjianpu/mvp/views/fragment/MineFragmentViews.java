/*
 * Mine fragment callbacks: user info, display name, header image as a Bitmap, WX name, server
 * token with type, time and id, union data and WX login info, with separate load-failure and
 * login-failure signals.
 */
package com.zenmerix.dongjianpu.mvp.views.fragment;

import android.graphics.Bitmap;

import com.zenmerix.dongjianpu.bean.MemberBean;
import com.zenmerix.dongjianpu.bean.WXBean;
import com.zenmerix.dongjianpu.mvp.views.BaseView;

public interface MineFragmentViews extends BaseView {


    void updateUserInfo(MemberBean.Data userInfo);

    void updateName(String username);

    void updateHeaderImg(Bitmap bitmap);

    void updateWXName(String username);

    void onLoadFailed();

    void updateNetToken(String token, int type, String time, int id);

    /**
     * Unlike the login view's updateUnion, this version receives no nickname.
     */
    void updateUnion(String openId, int type);

    void updateWXLoginInfo(WXBean wxBean);

    void loginFailed();

    void onLoadSuccess();
}
