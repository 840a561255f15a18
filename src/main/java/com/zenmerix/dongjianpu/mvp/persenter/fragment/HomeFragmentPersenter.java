/*
 * Holds a reference to HomeFragmentViews for the home fragment and sends no requests of its own.
 */
package com.zenmerix.dongjianpu.mvp.persenter.fragment;

import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;
import com.zenmerix.dongjianpu.mvp.views.fragment.HomeFragmentViews;

public class HomeFragmentPersenter extends BasePresenter<HomeFragmentViews> {

    private HomeFragmentViews views;

    public HomeFragmentPersenter(HomeFragmentViews views) {
        this.views = views;
    }
}
