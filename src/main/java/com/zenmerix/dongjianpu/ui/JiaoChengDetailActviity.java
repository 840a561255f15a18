/*
 * Shows one detail screen: a header built from the launching intent's extras, and a two-column
 * grid of items loaded page by page through the presenter. Page "1" is requested on create, and
 * later pages are requested when the grid is scrolled to its last fully visible item. The
 * presenter reports back through updateData, onLoadSuccess and onLoadFailed. The flags
 * isRequesting and isLoading plus pageCount decide whether another page may be asked for, and a
 * progress dialog covers each request made from this screen. Tapping an item opens
 * VideoDeatilActivity with that item's tid.
 */
package com.zenmerix.dongjianpu.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.githang.statusbar.StatusBarCompat;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.adapter.JiaoChengDetailAdapter;
import com.zenmerix.dongjianpu.bean.JiaoChengDetailBean;
import com.zenmerix.dongjianpu.manager.BaseApplication;
import com.zenmerix.dongjianpu.mvp.persenter.activity.JiaoChengDetailActviityPersenter;
import com.zenmerix.dongjianpu.mvp.views.fragment.JiaoChengDetailActviityViews;
import com.zenmerix.dongjianpu.ui.customview.CircleImageView;
import com.zenmerix.dongjianpu.ui.customview.CustomProgress;

import java.util.ArrayList;
import java.util.List;

public class JiaoChengDetailActviity extends BaseActivity<JiaoChengDetailActviityPersenter> implements JiaoChengDetailActviityViews,View.OnClickListener, BaseRefreshListener, JiaoChengDetailAdapter.OnItemClickListener {
    @BindView(R.id.activity_jiao_cheng_img)
    CircleImageView img;
    @BindView(R.id.actvitiy_jiao_cheng_detail_back)
    ImageView back;
    @BindView(R.id.actvitiy_jiao_cheng_detail_title)
    TextView title;
    @BindView(R.id.actvitiy_jiao_cheng_detail_focus)
    TextView focus;
    @BindView(R.id.actvitiy_jiao_cheng_detail_content)
    TextView content;
    @BindView(R.id.actvitiy_jiao_cheng_detail_recycle)
    RecyclerView recycle;
    @BindView(R.id.actvitiy_jiao_cheng_detail_refreshLayout)
    PullToRefreshLayout refreshLayout;

    private JiaoChengDetailAdapter mAdapter;
    private JiaoChengDetailActviityPersenter persenter;
    /**
     * Stays true while updateData finds fewer held items than the server's lesson total; the
     * scroll listener stops paging once it turns false.
     */
    private boolean isLoading=true;
    /** True while a page request is in flight; the scroll listener asks for no other page then. */
    private boolean isRequesting;
    /**
     * Every page loaded so far, in load order; grid positions index into it, so OnItemClick relies
     * on it matching the adapter's data.
     */
    private List<JiaoChengDetailBean.Data> beans = new ArrayList<>();
    /**
     * Last page number requested: raised before each next-page request and lowered again when that
     * request fails.
     */
    private int pageCount =1;
    private String fid;
    //标题
    private String titleText;
    //内容
    private String contentText;
    //关注数
    private String foucusCount;
    private CustomProgress mDialog;


    @Override
    protected JiaoChengDetailActviityPersenter buildPresenter() {
        return new JiaoChengDetailActviityPersenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jiao_cheng_detail;
    }

    @Override
    public void refresh() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(JiaoChengDetailActviity.this, getResources().getColor(R.color.mainColor), false);
        // initedView must run first, because initeData uses the views and the persenter field that
        // it sets up.
        initedView();
        initeData();
    }

    private void initeData() {
        Intent intent = getIntent();
        if(intent!=null){
            fid = intent.getStringExtra("fid");
            titleText = intent.getStringExtra("title");
            foucusCount = intent.getStringExtra("foucusCount");
            contentText = intent.getStringExtra("content");
            String iconUrl = intent.getStringExtra("icon");
            String name = intent.getStringExtra("name");
            if(!TextUtils.isEmpty(name)){
                title.setText(name);
            }
            if(!TextUtils.isEmpty(iconUrl)){
                Glide.with(this).load(iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.header_default).error(R.mipmap.header_default)
                        .into(img);
            }
            // Set before the first request so a scroll during page 1 cannot start a second
            // request.
            isRequesting = true;
            persenter.creatData(fid,"1");
            // The dialog stays up until onLoadSuccess or onLoadFailed closes it.
            showProgressDialog();
        }
    }

    /**
     * Empty totals show as "0" and empty content as blank text; the title is replaced only when
     * titleStr is non-empty, so otherwise the intent's name stays.
     */
    private void setContent(String titleStr,String lessonTotal,String focusTotal,String content) {

        if(TextUtils.isEmpty(lessonTotal)){
            lessonTotal="0";
        }
        if(TextUtils.isEmpty(focusTotal)){
            focusTotal="0";
        }
        if(TextUtils.isEmpty(content)){
            content="";
        }
        String focuText = "教程 "+lessonTotal +"  关注 "+focusTotal;
        System.out.println("##########focu:"+focuText);
        // setColor paints the two numbers red inside the label string.
        focus.setText(setColor(this,focuText,lessonTotal,focusTotal));
        if(!TextUtils.isEmpty(titleStr)){
            title.setText(titleStr);
        }
        this.content.setText(content);
    }


    private void initedView() {
        BaseApplication.addActivity(this);
        persenter = new JiaoChengDetailActviityPersenter(this);
        // GridLayoutManager extends LinearLayoutManager, which is why the cast in onScrolled
        // holds.
        recycle.setLayoutManager(new GridLayoutManager(this,2));
        mAdapter = new JiaoChengDetailAdapter(this);
        recycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        back.setOnClickListener(this);
        refreshLayout.setRefreshListener(this);
        // Both pull gestures are off, so new pages come only from the scroll listener below.
        refreshLayout.setCanRefresh(false);
        refreshLayout.setCanLoadMore(false);
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires when the last item is fully visible and no page is still in flight.
                if (llm.findLastCompletelyVisibleItemPosition() == llm.getItemCount() - 1&&isLoading&&!isRequesting) {
                    isRequesting = true;
                    // After page 1 has loaded, the first trigger raises pageCount to 2 and sends
                    // "2".
                    pageCount++;
                    persenter.creatData(fid,pageCount+"");
                    showProgressDialog();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.actvitiy_jiao_cheng_detail_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadSuccess() {
        closeProgressDialog();
        isRequesting = false;
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadFailed() {
        closeProgressDialog();
        isRequesting = false;
        refreshLayout.finishLoadMore();
        // The failed page is rolled back so the next trigger asks for it again. For example, a
        // failed request for page 3 leaves pageCount at 2, and the next scroll requests 3 again.
        // Page 1 never drops to 0.
        if(pageCount !=1){
            pageCount --;
        }
    }

    @Override
    public void updateData(List<JiaoChengDetailBean.Data> list,String lessonTotal) {
        // A page whose lessons are all held already (same tid) is not appended again.
        if(!beans.containsAll(list)){
            beans.addAll(list);
            mAdapter.setData(beans);
            // The lesson total comes from the server response, while the focus count, title and
            // content come from the intent.
            setContent(titleText,lessonTotal,foucusCount,contentText);
            // If lessonTotal does not parse, total stays 0 and paging stops. With a total of "25",
            // 20 held items keep isLoading true, and 25 held items set it to false.
            int total = 0;
            try {
                total=Integer.parseInt(lessonTotal);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(beans.size()<total){
                isLoading = true;
            }else{
                isLoading = false;
            }
        }
    }


    public void showProgressDialog(){
        // Any earlier dialog is dismissed first, so mDialog holds at most one.
        closeProgressDialog();
        mDialog = CustomProgress.show(JiaoChengDetailActviity.this, this.getResources().getString(R.string.progress_content), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // A cancelled dialog is forgotten here so that closeProgressDialog does not
                // dismiss it a second time.
                mDialog = null;
            }
        });
    }

    public void closeProgressDialog(){
        if(mDialog!=null){
            mDialog.dismiss();
            mDialog=null;
        }
    }

    @Override
    public void loadMore() {
        // Follows the same steps as the scroll path but shows no dialog; the page is rolled back
        // by onLoadFailed if the request fails.
        isRequesting = true;
        pageCount++;
        persenter.creatData(fid,pageCount+"");
    }

    @Override
    public void OnItemClick(View view, int position) {
        Intent intent = new Intent(this, VideoDeatilActivity.class);
        intent.putExtra("tid", beans.get(position).getTid());
        startActivity(intent);
    }


    /**
     * Returns the string uncolored when lessonTotal does not occur in it. For "教程 12  关注 7", the
     * first span covers indexes 3 to 5 and the second covers 10 to 11.
     */
    public static CharSequence setColor(Context context, String str, String lessonTotal, String focusTotal) {
        // the second number starts 5 characters ("  关注 ") after the first one ends
        int findContend = str.indexOf(lessonTotal);
        if (str.contains(lessonTotal)) {
            SpannableStringBuilder s = new SpannableStringBuilder(str);
            s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_red)), findContend, findContend + lessonTotal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_red)), findContend + lessonTotal.length() +5, findContend + lessonTotal.length() + 5 + focusTotal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return s;
        } else {
            return str;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        closeProgressDialog();
        // The screen is kept on only while this activity is in the foreground.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity call made in initedView.
        BaseApplication.removeActivity(this);
    }
}
