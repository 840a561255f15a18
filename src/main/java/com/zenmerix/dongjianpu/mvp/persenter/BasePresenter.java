package com.zenmerix.dongjianpu.mvp.persenter;

import com.zenmerix.dongjianpu.mvp.views.BaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every presenter. It keeps the requests a presenter starts so that the screen owning
 * the presenter can cancel them all when it goes away. The view reference is kept by each
 * subclass itself.
 */
public class BasePresenter<V extends BaseView> {

    private CompositeDisposable mCompositeDisposable;

    public BasePresenter() {
    }

    /**
     * Keeps a running request so that {@link #unSubscribe()} can cancel it.
     */
    protected void addSubscribe(Disposable subscription) {
        // A null request is ignored.
        if (subscription == null) {
            return;
        }
        // A disposed CompositeDisposable would dispose anything added to it at once, so a fresh
        // one is made.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    /**
     * Cancels every request kept by {@link #addSubscribe(Disposable)}; called by BaseActivity and
     * BaseFragment when they are destroyed.
     */
    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            // Cancels every kept request.
            mCompositeDisposable.dispose();
            // Set to null so a later addSubscribe starts a new container and the presenter stays
            // usable.
            mCompositeDisposable = null;
        }
    }
}
