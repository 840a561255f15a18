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

    void updateNetToken(String netToken, int unionState, String openid, int regist);

    void updateUnion(String openid, int unionState);

    void updateWXLoginInfo(WXBean wxBean);

    void loginFailed();

    void onLoadSuccess();
}
