/*
 * Shows a pull-to-refresh, paged list of content items for one category and opens a web-view
 * screen for a tapped item. Each page is requested through the presenter's creatData(page, catId).
 * Results come back through updateData, onLoadSuccess and onLoadFailed. The page number, load type
 * and in-flight flag are shared by the scroll listener, the refresh layout's callbacks and these
 * result callbacks. A progress dialog is shown for the first load and for scroll-triggered loads,
 * and is closed on success, on failure or on pause.
 */
package com.zenmerix.dongjianpu.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.adapter.HomePagerFragmentAdapter;
import com.zenmerix.dongjianpu.bean.ContentListBean;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.mvp.persenter.fragment.HomePagerFragmentPersenter;
import com.zenmerix.dongjianpu.mvp.views.fragment.HomePagerFragmentViews;
import com.zenmerix.dongjianpu.ui.MineWebViewActvivity;
import com.zenmerix.dongjianpu.ui.MineWebViewLandActvivity;
import com.zenmerix.dongjianpu.ui.customview.CustomProgress;
import com.zenmerix.dongjianpu.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged content list for one category. pageCount is the 1-based page last requested; loadType 1
 * marks a pull-to-refresh in flight, 0 a load-more or the first load; isRequesting is true while a
 * first-load or load-more page is in flight.
 */
public class HomePagerFragment extends BaseFragment<HomePagerFragmentPersenter> implements HomePagerFragmentViews, BaseRefreshListener, HomePagerFragmentAdapter.OnItemClickListener {

    private int pageCount = 1;
    private int loadType = 0;
    private boolean isRequesting;
    @BindView(R.id.fragment_pager_home_refreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.fragment_pager_home_recycle_view)
    RecyclerView content;
    private HomePagerFragmentAdapter mAdapter;

    /**
     * True while more pages remain; updateData sets it from the total page count and refresh
     * resets it to true, and the scroll listener loads the next page only while it is true.
     */
    private boolean isLoading = true;

    private CustomProgress mDialog;

    /**
     * Category id sent with every page request; nothing shown here changes it.
     */
    private String catId = "25";
    /**
     * Items of every page loaded so far, in order; the adapter is handed this list and item clicks
     * index into it, and refresh clears it.
     */
    private List<ContentListBean.Content> beans;

    /**
     * Built in initedView apart from buildPresenter's instance; every page request in this class
     * goes through this one.
     */
    HomePagerFragmentPersenter homePagerFragmentPersenter ;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pager_home;
    }

    @Override
    public HomePagerFragmentPersenter buildPresenter() {
        return new HomePagerFragmentPersenter(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initedView();
    }


    /**
     * Wires the refresh layout and list, then asks for page 1 of the category; the scroll listener
     * added last drives load-more.
     */
    private void initedView() {
        homePagerFragmentPersenter = new HomePagerFragmentPersenter(this);
        beans = new ArrayList<>();
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setCanLoadMore(true);
        content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new HomePagerFragmentAdapter(getActivity());
        content.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        showProgressDialog();
        SystemUtil.print("#########catId:"+catId);
        // Marked in flight before the first request, so scroll callbacks from the first, still
        // empty layout do not also ask for page 2.
        isRequesting = true;
        homePagerFragmentPersenter.creatData(pageCount + "", catId);

        content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While a pull-to-refresh is in flight, scrolling never asks for a next page, so
                // page 1 of the refresh is not mixed with a later page.
                if (loadType == 1) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Reaching the last fully visible item counts as hitting the bottom; an empty list
                // gives -1 == -1, so this also fires with no items. Nothing is asked while a page
                // is still in flight.
                if (manager.findLastCompletelyVisibleItemPosition() == (manager.getItemCount() - 1)) {
                    //加载更多
                    if (isLoading && !isRequesting) {
                        isRequesting = true;
                        loadType = 0;
                        // The page is advanced before asking; if the request fails, onLoadFailed
                        // steps it back, e.g. at page 2 the bottom asks for page 3, and a failure
                        // returns pageCount to 2.
                        pageCount++;
                        homePagerFragmentPersenter.creatData(pageCount + "", catId);
                        showProgressDialog();
                    }

                }


            }
        });
    }

    @Override
    public void onLoadSuccess() {
        closeProgressDialog();
        isRequesting = false;
        // Ends only the animation of the load that was started: 0 ends load-more, 1 ends the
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
        // Rolls the page back so the next load-more asks for the same page again; page 1 is never
        // taken below 1.
        if (pageCount != 1) {
            pageCount--;
        }
    }


    @Override
    public void updateData(ArrayList<ContentListBean.Content> datas, String pageCountAll) {
        if (!beans.contains(datas)) {
            // The new page is appended to all earlier items, and the whole list is handed to the
            // adapter again.
            beans.addAll(datas);
            mAdapter.setData(beans);
            int totalPage = 0;
            try {
                // If the total cannot be parsed, totalPage stays 0, so isLoading becomes false and
                // the scroll listener stops loading.
                totalPage = Integer.parseInt(pageCountAll);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // More pages exist while the page last asked for is below the total pages; e.g. page 2
            // of 3 means keep loading, whether or not the last page is full.
            if (pageCount < totalPage) {
                isLoading = true;
            } else {
                isLoading = false;
            }
        }

        // Both animations are ended whatever kind of load this was.
        pullToRefreshLayout.finishLoadMore();
        pullToRefreshLayout.finishRefresh();

        // Clearing the refresh mark lets the scroll listener load pages again once a refresh has
        // delivered its data.
        loadType = 0;
    }

    @Override
    public void refresh() {
        // Starts over at page 1 with more pages assumed, and shows an empty list before asking.
        // loadType 1 blocks the scroll listener until data or a failure arrives. No dialog is
        // shown; the layout's own indicator stands in for it.
        isLoading = true;
        loadType = 1;
        pageCount = 1;
        beans.clear();
        mAdapter.setData(beans);
        homePagerFragmentPersenter.creatData(pageCount + "", catId);
    }

    @Override
    public void loadMore() {
        SystemUtil.print("###########loadMore" + pageCount);
        // Called by the refresh layout's load-more gesture; it advances the page like the scroll
        // path, but shows no dialog.
        isRequesting = true;
        loadType = 0;
        pageCount++;
        homePagerFragmentPersenter.creatData(pageCount + "", catId);
    }

    @Override
    public void onLoadStart() {

    }

    public void showProgressDialog() {
        // Any dialog still open is closed first, so mDialog holds only one. Cancelling clears the
        // reference, so closeProgressDialog does not dismiss it again.
        closeProgressDialog();
        mDialog = CustomProgress.show(getActivity(), getActivity().getResources().getString(R.string.progress_content), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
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
    public void OnItemClick(View view, int position) {
        Intent intent ;
        // A screen mode of 1 opens the landscape web-view activity; any other value opens the
        // default one.
        if (Constant.hs_screen == 1){
             intent = new Intent(getActivity(), MineWebViewLandActvivity.class);
        }else {
            intent = new Intent(getActivity(), MineWebViewActvivity.class);
        }


        // The article URL is built from the tapped item's aid. The position indexes beans, which
        // is the same list the adapter shows.
        String url = "http://www.guitar-site.example/article-" + beans.get(position).getAid() + "-1.html";
        Log.e("jiejie", beans.get(position).getAid()+ "  "+url);
        intent.putExtra("url", url);
        intent.putExtra("id", beans.get(position).getAid());
        intent.putExtra("type", "aid");
        intent.putExtra("title", beans.get(position).getTitle());
        getActivity().startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is closed so it does not stay up once the fragment is no longer in front.
        closeProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Gives the list area a layout weight of 8 in landscape and 15 otherwise. The cast needs the
     * refresh layout's parent to be a LinearLayout.
     */
    public void setBoomWeight(boolean isLand) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pullToRefreshLayout.getLayoutParams();
        if (isLand) {
            params.weight = 8;
        } else {
            params.weight = 15;
        }
        pullToRefreshLayout.setLayoutParams(params);
    }
}
