/*
 * Butter Knife binding for DynamicGraphFragment: the constructor looks up the refresh layout and
 * the list in the given view and stores them in the fragment's fields, and unbind clears them
 * again.
 */
package com.zenmerix.dongjianpu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zenmerix.dongjianpu.R;

public class DynamicGraphFragment_ViewBinding implements Unbinder {
    private DynamicGraphFragment target;

    public DynamicGraphFragment_ViewBinding(DynamicGraphFragment target, View source) {
        this.target = target;

        target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_dynamic_graph_refreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.fragment_dynamic_graph_recycle_view, "field 'content'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DynamicGraphFragment target = this.target;
        // A binding can be cleared once; a second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullToRefreshLayout = null;
        target.content = null;
    }
}
