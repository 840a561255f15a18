/*
 * Shows server items page by page in a RecyclerView inside a pull-to-refresh layout, with a
 * progress dialog over the first load and over scroll-triggered pages. Pages are requested through
 * the presenter's creatData(page). The presenter answers with updateData for the items and the
 * server total, then with onLoadSuccess or onLoadFailed to end the request. Pages are asked for by
 * the first load in initedView, by the scroll listener at the list bottom, and by the layout's
 * refresh and loadMore callbacks; each moves pageCount, loadType and isRequesting together so the
 * callbacks know which spinner to stop and whether another page may be asked for. Tapping an item
 * opens a web view on that item's player page.
 */
package com.zenmerix.dongjianpu.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.adapter.DynamicGraphAdapter;
import com.zenmerix.dongjianpu.bean.DynamicGraphBean;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.mvp.persenter.fragment.DynamicGraphFragmentPersenter;
import com.zenmerix.dongjianpu.mvp.views.fragment.IDynamicGraphFragmentViews;
import com.zenmerix.dongjianpu.ui.MineWebViewActvivity;
import com.zenmerix.dongjianpu.ui.MineWebViewLandActvivity;
import com.zenmerix.dongjianpu.ui.customview.CustomProgress;
import com.zenmerix.dongjianpu.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of dynamic items. pageCount is the page last requested, starting at 1; loadType 1
 * marks a pull-to-refresh in flight and 0 a load-more, isLoading stays true only while more
 * items than those held remain on the server, and isRequesting is true while a first-load or
 * load-more page is in flight.
 */
public class DynamicGraphFragment extends BaseFragment<DynamicGraphFragmentPersenter> implements IDynamicGraphFragmentViews,
        BaseRefreshListener, DynamicGraphAdapter.OnItemClickListener {

    /**
     * Set by DynamicGraphFragment_ViewBinding's constructor and set back to null by its unbind.
     */
    @BindView(R.id.fragment_dynamic_graph_refreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.fragment_dynamic_graph_recycle_view)
    RecyclerView content;


    private DynamicGraphAdapter mAdapter;

    private CustomProgress mDialog;
    /**
     * Every page received so far, in arrival order; item clicks index into it, so it must stay the
     * list last passed to mAdapter.setData.
     */
    private List<DynamicGraphBean.Data.SecondData> beans;

    private int pageCount = 1;
    private int loadType = 0;
    private boolean isLoading = true;
    private boolean isRequesting;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic_graph;
    }

    @Override
    public DynamicGraphFragmentPersenter buildPresenter() {
        return new DynamicGraphFragmentPersenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initedView();
    }

    private void initedView() {
        beans = new ArrayList<>();

        pullToRefreshLayout.setRefreshListener(this);
        // Load-more starts enabled; updateData switches it off once the held count reaches the
        // server total.
        pullToRefreshLayout.setCanLoadMore(true);
        content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new DynamicGraphAdapter(getActivity());
        content.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        showProgressDialog();
        // Set before the first request so the scroll listener cannot ask for page 2 while page 1
        // is still in flight.
        isRequesting = true;
        mPresenter.creatData(pageCount);
        content.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // During a refresh beans has just been cleared, and on an empty list the bottom
                // check matches (-1 == 0 - 1); returning here keeps a scroll from stacking a
                // load-more onto the refresh.
                if (loadType == 1) return;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires only when the final item is fully on screen, the last update reported more
                // to fetch and no page is still in flight, so repeated onScrolled calls at the
                // bottom ask for one page.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1 && isLoading && !isRequesting) {
                    isRequesting = true;
                    loadType = 0;
                    pageCount++;
                    mPresenter.creatData(pageCount);
                    showProgressDialog();
                }
            }
        });
    }

    public void showProgressDialog() {
        // Dismisses any dialog already up, so repeated calls leave one dialog and mDialog refers
        // to the one showing.
        closeProgressDialog();
        mDialog = CustomProgress.show(getActivity(), getActivity().getResources().getString(R.string.progress_content), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Clearing the reference on cancel keeps closeProgressDialog from dismissing a
                // dialog the user already closed.
                mDialog = null;
            }
        });
    }

    public void closeProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onLoadSuccess() {
        closeProgressDialog();
        isRequesting = false;
        // loadType tells which spinner to stop: 0 after a first load or load-more, 1 after a
        // refresh.
        if (loadType == 0) {
            pullToRefreshLayout.finishLoadMore();
        } else {
            pullToRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadFailed() {
        closeProgressDialog();
        pullToRefreshLayout.finishLoadMore();
        pullToRefreshLayout.finishRefresh();
        isRequesting = false;
        // A failed refresh must not keep the scroll listener blocked.
        loadType = 0;
        // Rolls back the failed page so the next attempt asks for it again: a failed request for
        // page 3 leaves pageCount at 2, and the next bottom scroll asks for 3 again; page 1 is not
        // rolled back.
        if (pageCount != 1) {
            pageCount--;
        }
    }

    @Override
    public void updateData(List<DynamicGraphBean.Data.SecondData> mData, int totalNum) {

        if (beans.contains(mData)) return;
        beans.addAll(mData);
        mAdapter.setData(beans);
        // Whether more pages exist is decided by count: with 20 items held and totalNum 45
        // load-more stays on, and once 45 are held it is switched off and the scroll listener
        // stops asking.
        if (beans.size() < totalNum) {
            isLoading = true;
            pullToRefreshLayout.setCanLoadMore(true);
        } else {
            isLoading = false;
            pullToRefreshLayout.setCanLoadMore(false);
        }
        pullToRefreshLayout.finishLoadMore();
        pullToRefreshLayout.finishRefresh();
        // Ends refresh mode so the scroll listener, which ignores scrolls while loadType is 1,
        // takes part again.
        loadType = 0;
    }

    @Override
    public void refresh() {
        // Starts over from page 1: the list and the adapter are emptied at once, before the new
        // page arrives, and load-more is re-enabled until updateData learns the new total.
        isLoading = true;
        loadType = 1;
        pageCount = 1;
        beans.clear();
        pullToRefreshLayout.setCanLoadMore(true);
        mAdapter.setData(beans);
        mPresenter.creatData(pageCount);
    }

    @Override
    public void loadMore() {
        // Same page step as the scroll listener, but no progress dialog is shown; onLoadFailed
        // undoes the increment if the request fails.
        isRequesting = true;
        loadType = 0;
        pageCount++;
        mPresenter.creatData(pageCount);
    }

    @Override
    public void OnItemClick(View v, int position) {
        Intent intent = null;
        // hs_screen 1 picks the landscape web view activity, and any other value the portrait one.
        if (Constant.hs_screen == 1) {
            intent = new Intent(getActivity(), MineWebViewLandActvivity.class);
        } else {
            intent = new Intent(getActivity(), MineWebViewActvivity.class);
        }
        // The player URL carries the tapped item's id; the id is also sent on its own, with type
        // "dynamic", for the opened activity.
        String url = "http://music-host.example/home/music/player?id=" + beans.get(position).getId() + "&r=1";
        SystemUtil.print("##############url:" + url);
        SystemUtil.print("##############OnItemClick:" + beans.get(position).getId());
        intent.putExtra("url", url);
        intent.putExtra("id", beans.get(position).getId());
        intent.putExtra("type", "dynamic");
        getActivity().startActivity(intent);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog so it is not left over the screen while the fragment is paused.
        closeProgressDialog();
    }
}
