/*
 * Loads the user's collected items and cancels a collection, passing each result to
 * CollectFragmentViews. Each request is built by NetWorks with a CommonSubscriber and registered
 * through addSubscribe from BasePresenter. The subscriber's onComplete and onError map to
 * onLoadSuccess and onLoadFailed on the view, while onNext decides what the response means.
 */
package com.zenmerix.dongjianpu.mvp.persenter.fragment;

import com.google.gson.JsonObject;
import com.zenmerix.dongjianpu.bean.CollectBean;
import com.zenmerix.dongjianpu.bean.CollectListBean;
import com.zenmerix.dongjianpu.mvp.moudel.fragment.CollectFragmentMoudel;
import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;
import com.zenmerix.dongjianpu.mvp.views.fragment.CollectFragmentViews;
import com.zenmerix.dongjianpu.network.CommonSubscriber;
import com.zenmerix.dongjianpu.network.NetWorks;

public class CollectFragmentPersenter extends BasePresenter<CollectFragmentViews> {

    private CollectFragmentViews views;
    private CollectFragmentMoudel moudel;

    public CollectFragmentPersenter(CollectFragmentViews view) {
        this.views = view;
        moudel = new CollectFragmentMoudel();
    }

    /**
     * token is not forwarded; the request carries only the subscriber.
     */
    public void getCollectList(String token) {
        addSubscribe(NetWorks.getCollectionList(new CommonSubscriber<CollectListBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(CollectListBean s) {
                // Success here is an int code of 0 with at least one item; an empty list is
                // reported as onLoadFailed rather than shown as an empty update.
                if (s != null && s.getCode() == 0 && s.getData().size() > 0)
                    views.updateData(s.getData());
                else
                    views.onLoadFailed();
            }
        }));
    }

    /**
     * Delegates to cancleCollect, with pkEqual used as the music id.
     */
    public void collectCancle(String pkEqual, String s, String memberId) {
        cancleCollect(pkEqual);
    }

    public void cancleCollect(String musicId) {
        // The request body is a JSON object with a single property, so cancleCollect("42") sends
        // {"music_id":"42"} along with the subscriber.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("music_id", musicId);
        addSubscribe(NetWorks.cancleCollection(new CommonSubscriber<CollectBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(CollectBean s) {
                // Only a code of 0 is a cancel; otherwise the list is left as it is.
                if (s.getCode() == 0) {
                    views.collectCancleSuccess();
                }
            }
        }, jsonObject));
    }
}
