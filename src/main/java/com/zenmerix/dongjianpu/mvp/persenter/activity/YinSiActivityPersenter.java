/*
 * Declares no members of its own and only binds BasePresenter to YinSiActivityViews.
 */
package com.zenmerix.dongjianpu.mvp.persenter.activity;

import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;
import com.zenmerix.dongjianpu.mvp.views.activity.YinSiActivityViews;

public class YinSiActivityPersenter extends BasePresenter<YinSiActivityViews> {
}
