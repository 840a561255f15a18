/*
 * Runs the membership purchase flow against NetWorks: loading the price for level_id 7, creating a
 * payment order, and querying an order's state. It also reads a local setting file from assets.
 * Each request reports errors as onLoadFailed and completion as onLoadSuccess, and onNext forwards
 * data only when the response code shows success.
 */
package com.zenmerix.dongjianpu.mvp.persenter.activity;

import android.content.Context;

import com.zenmerix.dongjianpu.bean.PayBean;
import com.zenmerix.dongjianpu.bean.PayStateBean;
import com.zenmerix.dongjianpu.bean.PriceNewBean;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.mvp.moudel.activity.MemberActivityModel;
import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;
import com.zenmerix.dongjianpu.mvp.views.activity.MemberActivityViews;
import com.zenmerix.dongjianpu.network.CommonSubscriber;
import com.zenmerix.dongjianpu.network.NetWorks;
import com.zenmerix.dongjianpu.utils.AssetUtil;
import com.zenmerix.dongjianpu.utils.SystemUtil;

import java.util.HashMap;

public class MemberActivityPersenter extends BasePresenter<MemberActivityViews> {
    private MemberActivityViews views;
    private MemberActivityModel model;

    public MemberActivityPersenter(MemberActivityViews views) {
        this.views = views;
        model = new MemberActivityModel();
    }

    public void getPay(String price,String payType,String subject) {
        SystemUtil.print("###############price"+price);
        // Uses the global Constant.token; the model builds the map from token and subject together
        // with its fixed fields.
        HashMap<String, String> params = model.getPayParams(Constant.token,price,payType,subject);
        addSubscribe(NetWorks.getPay(new CommonSubscriber<PayBean>() {
            @Override
            public void onError(Throwable t) {
                views.onLoadFailed();
            }

            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onNext(PayBean bean) {
                // Success needs an integer code of 0 and non-null data; only the data object goes
                // to the view.
                if (bean != null && bean.getCode() == 0 & bean.getData() != null ) {
                    views.updatePay(bean.getData());
                } else {
                    views.onLoadFailed();
                }
            }
        }, params));
    }

    /**
     * The order number is passed straight to NetWorks rather than in a parameter map.
     */
    public void getPayState(String orderNo) {
        addSubscribe(NetWorks.getPayState(new CommonSubscriber<PayStateBean>() {
            @Override
            public void onError(Throwable t) {
                views.onLoadFailed();
            }

            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onNext(PayStateBean bean) {
                // This endpoint signals success with the string code "1", compared ignoring case;
                // only the message is forwarded.
                if (bean != null && bean.getCode().equalsIgnoreCase("1") ) {
                    views.updatePayState(bean.getMessage());
                } else {
                    views.onLoadFailed();
                }
            }
        }, orderNo));
    }

    /**
     * Builds its own map with level_id 7 instead of using the model; a code of 0 forwards the
     * whole PriceNewBean.
     */
    public void getMemberPrice() {
        HashMap<String, String> params = new HashMap<>();
        params.put("level_id", "7");
        addSubscribe(NetWorks.getMemberPrice(new CommonSubscriber<PriceNewBean>() {
            @Override
            public void onError(Throwable t) {
                views.onLoadFailed();
            }

            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }
            @Override
            public void onNext(PriceNewBean bean) {
                if (bean != null && bean.getCode()==0 ) {
                    views.updateMemberPrice(bean);
                } else {
                    views.onLoadFailed();
                }
            }
        }, params));
    }

    /**
     * Reads free.txt from assets through AssetUtil and hands the returned value straight to the
     * view, with no network step.
     */
    public void getLocalSetting(Context mContext) {
        views.updateLocalPrice(AssetUtil.getLoalSetting("free.txt", mContext));
    }

    public void localPrice() {

    }
}
