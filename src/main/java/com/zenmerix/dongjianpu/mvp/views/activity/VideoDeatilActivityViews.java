/*
 * Video detail view callbacks: one update carrying the detail Data, plus load failure and success
 * signals.
 */
package com.zenmerix.dongjianpu.mvp.views.activity;

import com.zenmerix.dongjianpu.bean.VideoDetailBean;
import com.zenmerix.dongjianpu.mvp.views.BaseView;

public interface VideoDeatilActivityViews extends BaseView {


    void updateData(VideoDetailBean.Data data);

    void onLoadFailed();

    void onLoadSuccess();
}
