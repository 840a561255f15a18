/*
 * Marker view interface that adds nothing beyond BaseView's Context getter.
 */
package com.zenmerix.dongjianpu.mvp.views.activity;

import com.zenmerix.dongjianpu.mvp.views.BaseView;

public interface YinSiActivityViews extends BaseView{


}
