package com.zenmerix.dongjianpu.mvp.views.activity;

import com.zenmerix.dongjianpu.bean.WXBean;
import com.zenmerix.dongjianpu.mvp.views.BaseView;

public interface ILoginActivityViews extends BaseView{


    void updateNetToken(String netToken, int unionState, String openid, int regist);

    void updateUnion(String openid, int unionState, String accessToken);

    void updateWXLoginInfo(WXBean wxBean);

    void onLoadFailed();

    void onLoadSuccess();
}
