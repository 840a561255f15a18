/*
 * Member screen callbacks on top of BaseView: server price data, a local list of price strings,
 * order data from PayBean, payment status text, and load outcome signals.
 */
package com.zenmerix.dongjianpu.mvp.views.activity;

import com.zenmerix.dongjianpu.bean.PayBean;
import com.zenmerix.dongjianpu.bean.PriceNewBean;
import com.zenmerix.dongjianpu.mvp.views.BaseView;

import java.util.List;

public interface MemberActivityViews extends BaseView{


    void updateMemberPrice(PriceNewBean priceBean);

    void updateLocalPrice(List<String> priceList);

    void updatePay(PayBean.Data data);

    void updatePayState(String status);

    void onLoadFailed();

    void onLoadSuccess();
}
