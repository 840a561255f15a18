/*
 * Login view callbacks on top of BaseView: token, union and WX login results arrive through update
 * methods, with load failure and success signals.
 */
package com.zenmerix.dongjianpu.mvp.views.activity;

import com.zenmerix.dongjianpu.bean.WXBean;
import com.zenmerix.dongjianpu.mvp.views.BaseView;

public interface ILoginActivityViews extends BaseView{


    void updateNetToken(String token, int type, String time, int id);

    void updateUnion(String openId, int type, String nickName);

    void updateWXLoginInfo(WXBean wxBean);

    void onLoadFailed();

    void onLoadSuccess();
}
