/*
 * Fetches one page of the dynamic graph list and hands the items and the total count to
 * IDynamicGraphFragmentViews. The model builds the request parameters from the page number, and
 * NetWorks sends them with a CommonSubscriber registered via addSubscribe. The subscriber's
 * callbacks map onto the view's success and failure methods.
 */
package com.zenmerix.dongjianpu.mvp.persenter.fragment;

import com.zenmerix.dongjianpu.bean.DynamicGraphBean;
import com.zenmerix.dongjianpu.mvp.moudel.fragment.DynamicGraphFragmentModel;
import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;
import com.zenmerix.dongjianpu.mvp.views.fragment.IDynamicGraphFragmentViews;
import com.zenmerix.dongjianpu.network.CommonSubscriber;
import com.zenmerix.dongjianpu.network.NetWorks;
import com.zenmerix.dongjianpu.utils.SystemUtil;

import java.util.HashMap;

public class DynamicGraphFragmentPersenter extends BasePresenter<IDynamicGraphFragmentViews> {

    private IDynamicGraphFragmentViews views;
    private DynamicGraphFragmentModel model;

    public DynamicGraphFragmentPersenter(IDynamicGraphFragmentViews views) {
        this.views = views;
        model = new DynamicGraphFragmentModel();
    }

    /**
     * get list data from server and update the views.
     *
     * @param pageCount
     */
    public void creatData(int pageCount) {
        SystemUtil.print("##################pageCount:" + pageCount);
        // The page number is turned into a string before the model sees it, so page 3 becomes "3".
        HashMap<String, String> paramsHashMap = model.getDynamicGraphParams("" + pageCount);
        addSubscribe(NetWorks.getDynamicGraphList(new CommonSubscriber<DynamicGraphBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(DynamicGraphBean s) {
                // Any exception while reading the nested data, such as a missing data object, is
                // caught, printed and reported as onLoadFailed instead of escaping the subscriber.
                try {
                    views.updateData(s.getData().getSecondData(), s.getData().getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                    views.onLoadFailed();
                }
            }
        }, paramsHashMap));
    }

}
