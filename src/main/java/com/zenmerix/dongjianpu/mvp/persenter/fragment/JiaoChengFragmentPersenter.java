/*
 * Fetches the whole JiaoCheng list with no paging or parameters and passes it to
 * JiaoChengFragmentViews; completion and errors map to onLoadSuccess and onLoadFailed.
 */
package com.zenmerix.dongjianpu.mvp.persenter.fragment;

import com.zenmerix.dongjianpu.bean.JiaoChengBean;
import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;
import com.zenmerix.dongjianpu.mvp.views.fragment.JiaoChengFragmentViews;
import com.zenmerix.dongjianpu.network.CommonSubscriber;
import com.zenmerix.dongjianpu.network.NetWorks;

public class JiaoChengFragmentPersenter extends BasePresenter<JiaoChengFragmentViews> {

    private JiaoChengFragmentViews views;

    public JiaoChengFragmentPersenter(JiaoChengFragmentViews view) {
        this.views = view;
    }

    public void creatData() {
        addSubscribe(NetWorks.getJiaoChengList(new CommonSubscriber<JiaoChengBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(JiaoChengBean s) {
                // The list is only shown when the string code is "1" in any letter case and data
                // holds at least one entry; a null response, another code or an empty list all
                // reach onLoadFailed.
                if (s != null && s.getCode().equalsIgnoreCase("1") & s.getData() != null && s.getData().size() > 0)
                    views.updateData(s.getData());
                else
                    views.onLoadFailed();
            }
        }));
    }
}
