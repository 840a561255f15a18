/*
 * Shows one unpaged list of tutorial entries fetched by the presenter. Tapping an entry opens its
 * detail screen, with the entry's fields passed as extras. The search icon opens the search
 * activity. A progress dialog covers the load and is closed on success, on failure or on pause.
 */
package com.zenmerix.dongjianpu.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.adapter.JiaoChengAdapter;
import com.zenmerix.dongjianpu.bean.JiaoChengBean;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.mvp.persenter.fragment.JiaoChengFragmentPersenter;
import com.zenmerix.dongjianpu.mvp.views.fragment.JiaoChengFragmentViews;
import com.zenmerix.dongjianpu.ui.JiaoChengDetailActviity;
import com.zenmerix.dongjianpu.ui.SearchActivity;
import com.zenmerix.dongjianpu.ui.customview.CustomProgress;

import java.util.ArrayList;
import java.util.List;

public class JiaoChengFragment extends BaseFragment<JiaoChengFragmentPersenter> implements JiaoChengFragmentViews, JiaoChengAdapter.OnItemClickListener, View.OnClickListener {


    @BindView(R.id.fragment_jiao_cheng_recycle)
    RecyclerView jiaoChengRecycle;
    private JiaoChengAdapter jiaoChengAdapter;

    @BindView(R.id.fragment_jiao_cheng_search)
    ImageView search;
    private CustomProgress mDialog;
    /**
     * Starts empty, and updateData replaces it wholesale; click positions index into it.
     */
    private List<JiaoChengBean.Data> datas = new ArrayList<>();

    private JiaoChengFragmentPersenter persenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jiao_cheng;
    }

    @Override
    public JiaoChengFragmentPersenter buildPresenter() {
        return new JiaoChengFragmentPersenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initedView();
    }

    private void initedView() {
        // Built apart from buildPresenter's instance; the one request here goes through it.
        persenter = new JiaoChengFragmentPersenter(this);
        jiaoChengRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        jiaoChengAdapter = new JiaoChengAdapter(getActivity());
        jiaoChengRecycle.setAdapter(jiaoChengAdapter);
        jiaoChengAdapter.setOnItemClickListener(this);
        search.setOnClickListener(this);
        // The request goes out before the dialog is shown; onLoadSuccess or onLoadFailed closes
        // the dialog.
        persenter.creatData();
        showProgressDialog();
    }

    @Override
    public void onLoadSuccess() {
        closeProgressDialog();
    }

    @Override
    public void onLoadFailed() {
        closeProgressDialog();
    }

    @Override
    public void updateData(List<JiaoChengBean.Data> datas) {
        // The same list reference is kept that the adapter is given, so a click position maps to
        // the item shown there.
        this.datas = datas;
        jiaoChengAdapter.setData(datas);
    }

    public void showProgressDialog() {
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
        Intent intent = new Intent(getActivity(), JiaoChengDetailActviity.class);
        intent.putExtra("fid", datas.get(position).getFid());
        intent.putExtra("title", datas.get(position).getName());
        intent.putExtra("foucusCount", datas.get(position).getViews());
        // The entry's icon path is joined to the API server address with a slash between them.
        intent.putExtra("icon", Constant.API_SERVER + "/" + datas.get(position).getIcon());
        intent.putExtra("content",datas.get(position).getDescription());
        getActivity().startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Only the search icon is handled; clicks on any other view fall through.
        switch (view.getId()) {
            case R.id.fragment_jiao_cheng_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                getActivity().startActivity(intent);

                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        closeProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
