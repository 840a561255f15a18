/*
 * Butter Knife binding for HomeFragment: the constructor finds six views in the given view by id
 * and assigns them to the fragment's bound fields, and unbind sets those fields back to null.
 */
package com.zenmerix.dongjianpu.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.ui.customview.FloatingMoveButton;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view has
        // another type, so the layout must contain all six.
        target.content = Utils.findRequiredViewAsType(source, R.id.fragment_home_recycle_view, "field 'content'", RecyclerView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.fragment_home_search, "field 'search'", FloatingMoveButton.class);
        target.tableLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_tabLayout, "field 'tableLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_home_viewPager, "field 'viewPager'", ViewPager.class);
        target.bottomWeight = Utils.findRequiredViewAsType(source, R.id.fragment_home_bootom_all, "field 'bottomWeight'", CoordinatorLayout.class);
        target.searchImg = Utils.findRequiredViewAsType(source, R.id.fragment_home_search_img, "field 'searchImg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A binding works once: a second unbind finds target already null and throws, and the
        // fragment's fields stay null until a new binding is made.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.search = null;
        target.tableLayout = null;
        target.viewPager = null;
        target.bottomWeight = null;
        target.searchImg = null;
    }
}
