package com.zenmerix.dongjianpu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;
import com.zenmerix.dongjianpu.mvp.views.BaseView;

/**
 * Base of the app's fragments: inflates the layout, binds the @BindView fields and builds the
 * presenter before onViewCreated runs.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    /** May be null: some fragments have no presenter. */
    protected P mPresenter;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes first, so the @BindView fields are set before the presenter or
        // onViewCreated uses them.
        mUnbinder = ButterKnife.bind(this, view);
        if (mPresenter != null) {
            // A view created again (for example after a pager detached the page) gets a fresh
            // presenter; the old one's requests are cancelled.
            mPresenter.unSubscribe();
        }
        // Built here, so mPresenter is never null by the time onViewCreated runs.
        mPresenter = buildPresenter();
        return view;
    }

    protected abstract int getLayoutId();

    public abstract P buildPresenter();

    @Override
    public Context getViewContext() {
        // Returns null once the fragment is detached.
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        // Only the views are released here. The fragment and its presenter live on until
        // onDestroy.
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Cleared so that a second onDestroyView does not unbind twice, which the binding
            // rejects.
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // Cancels every request the presenter still runs, so no answer reaches a destroyed
        // fragment.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
