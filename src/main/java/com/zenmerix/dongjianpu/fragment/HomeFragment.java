/*
 * Builds the home screen from a ViewPager of tab pages, a RecyclerView list whose grid and header
 * taps open search or tutorial screens, and a draggable floating search button plus a search image
 * that both open search. Views are wired in initedView. After that, setBoomWeight(false) sizes the
 * bottom area and pins the search button to the right edge; calling the public setBoomWeight with
 * true switches to the landscape weight instead. Constant.hs_screen picks between the portrait and
 * landscape search activities at each tap rather than once at setup. Tab selection only recolors
 * custom tab views that are TextViews.
 */
package com.zenmerix.dongjianpu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.adapter.HomePagerAdapter;
import com.zenmerix.dongjianpu.adapter.PersonAdapter;
import com.zenmerix.dongjianpu.bean.ContentListBean;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.mvp.persenter.fragment.HomeFragmentPersenter;
import com.zenmerix.dongjianpu.mvp.views.fragment.HomeFragmentViews;
import com.zenmerix.dongjianpu.ui.JiaoChengDetailActviity;
import com.zenmerix.dongjianpu.ui.SearchActivity;
import com.zenmerix.dongjianpu.ui.SearchLandActivity;
import com.zenmerix.dongjianpu.ui.customview.FloatingMoveButton;
import com.zenmerix.dongjianpu.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomeFragmentPersenter> implements HomeFragmentViews, View.OnClickListener, PersonAdapter.OnItemClickListener, TabLayout.OnTabSelectedListener {


    @BindView(R.id.fragment_home_recycle_view)
    RecyclerView content;
    @BindView(R.id.fragment_home_search)
    FloatingMoveButton search;
    @BindView(R.id.fragment_home_tabLayout)
    TabLayout tableLayout;
    @BindView(R.id.fragment_home_viewPager)
    ViewPager viewPager;
    @BindView(R.id.fragment_home_bootom_all)
    CoordinatorLayout bottomWeight;
    @BindView(R.id.fragment_home_search_img)
    LinearLayout searchImg;

    private PersonAdapter mAdapter;
    private HomePagerAdapter pagerAdapter;
    private HomeFragmentPersenter persenter;
    private List<ContentListBean.Content> beans;
    /**
     * Search terms for the grid, looked up by tapped position: positions 0 to 9 map to these ten
     * entries, and position 9 sends an empty search text.
     */
    private String[] titles = {"花粥", "赵雷", "周杰伦", "抖音", "宋冬野", "王菲", "beyond", "李宗盛", "赵君羊", ""};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public HomeFragmentPersenter buildPresenter() {
        return new HomeFragmentPersenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initedView();
        setBoomWeight(false);
    }

    private void initedView() {
        beans = new ArrayList<>();
        content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new PersonAdapter(getActivity());
        // This second presenter instance is kept beside mPresenter from buildPresenter and is
        // never used.
        persenter = new HomeFragmentPersenter(this);
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        // Keeps two pages on each side of the current one alive, so nearby tabs are not rebuilt
        // when swiped back to.
        viewPager.setOffscreenPageLimit(2);
        content.setAdapter(mAdapter);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the pager adapter's pages and keeps tab and page
        // selection in step.
        tableLayout.setupWithViewPager(viewPager);
        // A single empty Content is added to beans, but beans is never handed to mAdapter.
        beans.add(new ContentListBean.Content());
        mAdapter.setOnItemClickListener(this);
        tableLayout.addOnTabSelectedListener(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) search.getLayoutParams();
        // Screen width minus button width puts the button flush with the right edge, e.g. 1080 -
        // 150 = 930 pixels; these params are applied later by setBoomWeight.
        layoutParams.leftMargin = getResources().getDisplayMetrics().widthPixels - layoutParams.width;
        search.setSelfClickListener(new FloatingMoveButton.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // hs_screen 0 opens the portrait search, and any other value the landscape one; it
                // is checked at each tap, so a change to the constant takes effect at once.
                if (Constant.hs_screen == 0) {
                    intent = new Intent(getActivity(), SearchActivity.class);
                } else {
                    intent = new Intent(getActivity(), SearchLandActivity.class);
                }
                getActivity().startActivity(intent);
            }
        });

        searchImg.setOnClickListener(this);
    }


    @Override
    public void OnGridItemClickListener(View v, int position, long id) {
        // Unlike the search button, this always opens the portrait SearchActivity, with the tapped
        // term in "searchTxt".
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("searchTxt", titles[position]);
        getActivity().startActivity(intent);
    }

    @Override
    public void OnHeaderItemClickListener(View v, int position) {
        Intent intent = new Intent(getActivity(), JiaoChengDetailActviity.class);
        String fid = "";
        // Positions 0 to 3 each map to a tutorial name and fid; any other position starts the
        // activity with an empty fid and no name extra.
        if (position == 0) {
            intent.putExtra("name", "前奏教程");
            fid = "60";
        } else if (position == 1) {
            intent.putExtra("name", "美女教学");
            fid = "57";
        } else if (position == 2) {
            intent.putExtra("name", "SOLO教程");
            fid = "42";
        } else if (position == 3) {
            intent.putExtra("name", "智能教学");
            fid = "52";
        }
        intent.putExtra("fid", fid);
        getActivity().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // Only fragment_home_search_img gets this class as its click listener, so this branch
            // runs only if another caller registers it.
            case R.id.fragment_home_search:
                intent = new Intent(getActivity(), SearchActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.fragment_home_search_img:
                if (Constant.hs_screen == 0) {
                    intent = new Intent(getActivity(), SearchActivity.class);
                } else {
                    intent = new Intent(getActivity(), SearchLandActivity.class);
                }
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        // Only custom views that are TextViews are styled, so tabs without a custom view keep
        // their default look; selected and unselected share size 19 sp, so only the color marks
        // the selection.
        if (view != null && view instanceof TextView) {
            TextView txt = (TextView) view;
            txt.setTextSize(19);
            txt.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_red));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null && view instanceof TextView) {
            TextView txt = (TextView) view;
            txt.setTextSize(19);
            txt.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_black));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void setBoomWeight(boolean isLand) {
        SystemUtil.print("#############isLand:"+isLand);
        // The casts need bottomWeight to sit in a LinearLayout and the search button in a
        // FrameLayout; any other parent type throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomWeight.getLayoutParams();
        // Landscape gives the bottom area weight 8 and portrait gives it 15, each relative to its
        // siblings' weights.
        if (isLand) {
            params.weight = 8;
        } else {
            params.weight = 15;
        }
        bottomWeight.setLayoutParams(params);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) search.getLayoutParams();
        layoutParams.leftMargin = getResources().getDisplayMetrics().widthPixels - layoutParams.width;
        // Re-pins the button to the right edge for the current screen width and places it 200
        // pixels from the top.
        layoutParams.topMargin = 200;
        search.setLayoutParams(layoutParams);
    }
}
