/*
 * Butter Knife binding that finds the refresh layout and the recycler view by id in the inflated
 * view and writes them into the fragment's fields; unbind clears them again.
 */
package com.zenmerix.dongjianpu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zenmerix.dongjianpu.R;

public class HomePagerFragment_ViewBinding implements Unbinder {
  private HomePagerFragment target;

  public HomePagerFragment_ViewBinding(HomePagerFragment target, View source) {
    this.target = target;

    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_pager_home_refreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.fragment_pager_home_recycle_view, "field 'content'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomePagerFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshLayout = null;
    target.content = null;
  }
}
