package com.zenmerix.dongjianpu.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.adapter.CollectAdapter;
import com.zenmerix.dongjianpu.bean.CollectListBean;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.mvp.persenter.fragment.CollectFragmentPersenter;
import com.zenmerix.dongjianpu.mvp.views.fragment.CollectFragmentViews;
import com.zenmerix.dongjianpu.ui.MineWebViewActvivity;
import com.zenmerix.dongjianpu.ui.MineWebViewLandActvivity;
import com.zenmerix.dongjianpu.ui.customview.CustomProgress;

import java.util.ArrayList;

/**
 * The collection tab: lists the signed-in user's collected scores (the server finds the user by
 * the token header). A row opens the score page; its cancel icon removes the collection and the
 * list is loaded again. The list loads when the view is created and again on updateData(), which
 * MainActivity calls when the tab is shown again.
 */
public class CollectFragment extends BaseFragment<CollectFragmentPersenter> implements CollectFragmentViews, CollectAdapter.OnItemClickListener {

    @BindView(R.id.fragment_collect_bottom_all)
    LinearLayout bottomWeight;
    @BindView(R.id.fragment_collect_recycle_view)
    RecyclerView content;

    private CollectAdapter mAdapter;
    private CustomProgress mDialog;
    /**
     * The adapter is given this same list. Each time beans is replaced, call setData, or
     * OnItemClick indexes a different list than the one on screen.
     */
    private ArrayList<CollectListBean.Data> beans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    public CollectFragmentPersenter buildPresenter() {
        return new CollectFragmentPersenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initedView();
        // Set from the orientation when the view is created. Later changes go through
        // setBoomWeight.
        setBoomWeight(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        loadData();
    }

    private void initedView() {
        content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new CollectAdapter(getActivity());
        mAdapter.setData(beans);
        mAdapter.setOnItemClickListener(this);
        content.setAdapter(mAdapter);
    }

    private void loadData() {
        // Closed again by onLoadSuccess or onLoadFailed.
        showProgressDialog();
        // The presenter does not forward the id; the token header names the user.
        mPresenter.getCollectList(Constant.token);
    }

    /**
     * Reloads the list; MainActivity calls it when the tab is shown again.
     */
    public void updateData() {
        // Call this only after the view is created, because it uses mPresenter and the view's
        // activity.
        loadData();
    }

    @Override
    public void updateData(ArrayList<CollectListBean.Data> data) {
        // The presenter's list becomes the one the rows are indexed by.
        beans = data;
        mAdapter.setData(beans);
    }

    @Override
    public void collectCancleSuccess() {
        // The cancel request's own completion closes the dialog, so the reload runs without one.
        mPresenter.getCollectList(Constant.token);
    }

    /**
     * An empty list and a failed request both end here: the list is cleared.
     */
    @Override
    public void onLoadFailed() {
        closeProgressDialog();
        beans = new ArrayList<>();
        mAdapter.setData(beans);
    }

    @Override
    public void onLoadSuccess() {
        closeProgressDialog();
    }

    @Override
    public void showProgressDialog() {
        // Closing first means repeated calls never stack two dialogs.
        closeProgressDialog();
        mDialog = CustomProgress.show(getActivity(), getActivity().getResources().getString(R.string.progress_content), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cleared on cancel, so closeProgressDialog does not dismiss the same dialog
                // again.
                mDialog = null;
            }
        });
    }

    @Override
    public void closeProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void OnItemClick(View view, int position) {
        // The position is taken from the adapter, so it must match the list last given to setData.
        CollectListBean.Data data = beans.get(position);
        // The cancel icon is checked first. Any other view in the row opens the score.
        if (view.getId() == R.id.adapter_collection_cancle) {
            showProgressDialog();
            mPresenter.cancleCollect(data.getMusic_id());
            return;
        }
        Intent intent = null;
        // 1 means landscape, so the landscape page opens.
        if (Constant.hs_screen == 1) {
            intent = new Intent(getActivity(), MineWebViewLandActvivity.class);
        } else {
            intent = new Intent(getActivity(), MineWebViewActvivity.class);
        }
        // The id goes in as is, without encoding, e.g. music_id "42" gives "...player?id=42&r=1".
        String url = "http://music-host.example/home/music/player?id=" + data.getMusic_id() + "&r=1";
        intent.putExtra("url", url);
        intent.putExtra("id", data.getMusic_id());
        intent.putExtra("type", "dynamic");
        intent.putExtra("title", data.getTitle());
        // The page opens as already collected, so its collect button offers to cancel.
        intent.putExtra("cancle", true);
        getActivity().startActivity(intent);
    }

    /**
     * Sets the weight of the bottom area inside its LinearLayout parent: 8 for landscape, 15
     * otherwise.
     */
    public void setBoomWeight(boolean isLand) {
        // This cast needs a LinearLayout parent; any other parent throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomWeight.getLayoutParams();
        if (isLand) {
            params.weight = 8;
        } else {
            params.weight = 15;
        }
        // Changing params alone does not relayout. Setting them again asks for a new layout.
        bottomWeight.setLayoutParams(params);
    }
}
