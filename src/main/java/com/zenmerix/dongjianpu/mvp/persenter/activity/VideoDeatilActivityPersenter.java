/*
 * Loads one video's details for its screen: creatVideoData passes url to NetWorks.getVideoDetail
 * through a subscriber registered with addSubscribe. The data goes to updateData when code is "1"
 * and data is present; otherwise, or on error, the view gets onLoadFailed.
 */
package com.zenmerix.dongjianpu.mvp.persenter.activity;

import com.zenmerix.dongjianpu.bean.VideoDetailBean;
import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;
import com.zenmerix.dongjianpu.mvp.views.activity.VideoDeatilActivityViews;
import com.zenmerix.dongjianpu.network.CommonSubscriber;
import com.zenmerix.dongjianpu.network.NetWorks;

public class VideoDeatilActivityPersenter extends BasePresenter<VideoDeatilActivityViews> {
    private VideoDeatilActivityViews views;

    public VideoDeatilActivityPersenter(VideoDeatilActivityViews views) {
        this.views = views;
    }

    public void creatVideoData(String url) {
        addSubscribe(NetWorks.getVideoDetail(new CommonSubscriber<VideoDetailBean>() {
            @Override
            public void onComplete() {
                // Completion is reported whether or not onNext found usable data.
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(VideoDetailBean videoDetailBean) {
                if (videoDetailBean != null && videoDetailBean.getCode().equalsIgnoreCase("1") & videoDetailBean.getData() != null) {
                    views.updateData(videoDetailBean.getData());
                } else {
                    views.onLoadFailed();
                }
            }
        }, url));
    }
}
