/*
 * Requests one page of detail data through NetWorks and reports the outcome to the view. onError
 * maps to onLoadFailed and onComplete maps to onLoadSuccess, while onNext forwards data only for a
 * usable response.
 */
package com.zenmerix.dongjianpu.mvp.persenter.activity;

import com.zenmerix.dongjianpu.bean.JiaoChengDetailBean;
import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;
import com.zenmerix.dongjianpu.mvp.views.fragment.JiaoChengDetailActviityViews;
import com.zenmerix.dongjianpu.network.CommonSubscriber;
import com.zenmerix.dongjianpu.network.NetWorks;

import java.util.HashMap;

public class JiaoChengDetailActviityPersenter extends BasePresenter<JiaoChengDetailActviityViews> {
    private JiaoChengDetailActviityViews views;

    public JiaoChengDetailActviityPersenter(JiaoChengDetailActviityViews views) {
        this.views = views;
    }

    /**
     * nid is sent under the key fid, with page as given; a fresh map is built on each call.
     */
    public void creatData(String nid,String page) {
        HashMap<String, String> params = new HashMap<>();
        params.clear();
        params.put("fid", nid);
        params.put("page", page);
        addSubscribe(NetWorks.getJiaoChengDetail(new CommonSubscriber<JiaoChengDetailBean>() {
            @Override
            public void onError(Throwable t) {
                views.onLoadFailed();
            }

            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }
            @Override
            public void onNext(JiaoChengDetailBean bean) {
                // Usable means a code equal to "1" ignoring case and a non-null, non-empty data
                // list; anything else is reported as a failure.
                if (bean != null && bean.getCode().equalsIgnoreCase("1") & bean.getData() != null && bean.getData().size() > 0) {
                    views.updateData(bean.getData(),bean.getAllnum());
                } else {
                    views.onLoadFailed();
                }
            }
        }, params));
    }
}
