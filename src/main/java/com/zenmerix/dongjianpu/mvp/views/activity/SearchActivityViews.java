/*
 * Search screen callbacks on top of BaseView: paged search results with a total page count,
 * PaiHang rows with a total given as text, user info, member state and member price.
 */
package com.zenmerix.dongjianpu.mvp.views.activity;

import com.zenmerix.dongjianpu.bean.ContentListBean;
import com.zenmerix.dongjianpu.bean.MemberBean;
import com.zenmerix.dongjianpu.bean.MemberState;
import com.zenmerix.dongjianpu.bean.PaiHangBean;
import com.zenmerix.dongjianpu.bean.PriceNewBean;
import com.zenmerix.dongjianpu.mvp.views.BaseView;

import java.util.List;

public interface SearchActivityViews extends BaseView{


    void updateSearchData(List<ContentListBean.Content> contentList,int totalPage);

    void updatePaiHangData(List<PaiHangBean.Content> contentList,String total);

    void updateUserInfo(MemberBean.Data userInfo);

    void updateMemberState(MemberState.Data data);

    void updateMemberPrice(PriceNewBean priceBean);

    /**
     * Failure and success both take an int type, so several different requests can report through
     * these same two callbacks.
     */
    void onLoadFailed(int type);

    void onLoadSuccess(int type);
}
