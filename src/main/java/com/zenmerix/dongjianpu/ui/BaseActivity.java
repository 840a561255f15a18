package com.zenmerix.dongjianpu.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;
import com.zenmerix.dongjianpu.mvp.views.BaseView;

/**
 * Base of the app's screens: sets the layout, binds the @BindView fields and builds the presenter
 * before the subclass's own onCreate body runs.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    /** Key under which FragmentActivity saves its fragments. */
    private static final String BUNDLE_FRAGMENTS_KEY = "android:support:fragments";

    /** May be null: some screens have no presenter. */
    protected P mPresenter;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && clearFragmentsTag()) {
            // The subclass creates its fragments itself; dropping the saved ones keeps the
            // system from restoring a second set.
            savedInstanceState.remove(BUNDLE_FRAGMENTS_KEY);
        }
        // The key must be removed before this call, because super.onCreate is where the saved
        // fragments are restored.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // bind must follow setContentView: the views it looks up exist only once the layout is
        // set.
        mUnbinder = ButterKnife.bind(this);
        // buildPresenter runs after binding, so a subclass may already use its bound views there.
        mPresenter = buildPresenter();
    }

    protected abstract P buildPresenter();

    public abstract int getLayoutId();

    /**
     * Return true to drop the fragments saved by a previous instance before they are restored.
     */
    protected boolean clearFragmentsTag() {
        return false;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first keeps pending requests from calling back into a screen that is going
        // away.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
        final Unbinder unbinder = mUnbinder;
        mUnbinder = null;
        if (unbinder != null) {
            // Subclasses still use their bound views after super.onDestroy() (for example
            // MineWebViewActvivity destroys its WebView there), so the fields are cleared only
            // once the whole onDestroy chain has returned.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    unbinder.unbind();
                }
            });
        }
    }
}
