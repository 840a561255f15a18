/*
 * Requests one page of guitar content for a category and passes the items and page navigation data
 * to HomePagerFragmentViews. Completion, errors and unusable responses are reported through
 * onLoadSuccess and onLoadFailed.
 */
package com.zenmerix.dongjianpu.mvp.persenter.fragment;

import com.zenmerix.dongjianpu.bean.ContentListBean;
import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;
import com.zenmerix.dongjianpu.mvp.views.fragment.HomePagerFragmentViews;
import com.zenmerix.dongjianpu.network.CommonSubscriber;
import com.zenmerix.dongjianpu.network.NetWorks;

public class HomePagerFragmentPersenter extends BasePresenter<HomePagerFragmentViews> {

    private HomePagerFragmentViews views;

    public HomePagerFragmentPersenter(HomePagerFragmentViews view) {
        this.views = view;
    }

    /**
     * page and category are passed as given to the guitar list request.
     */
    public void creatData(String page, String category) {
        addSubscribe(NetWorks.getGuitarList(new CommonSubscriber<ContentListBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(ContentListBean s) {
                // Unlike the collect list, success here is the string code "1", compared
                // case-insensitively, together with a non-null, non-empty contents list; a null
                // response or anything else goes to onLoadFailed.
                if (s != null && s.getCode().equalsIgnoreCase("1") & s.getContents() != null && s.getContents().size() > 0)
                    views.updateData(s.getContents(), s.getPagenav());
                else
                    views.onLoadFailed();
            }
        }, page, category));
    }
}
