/*
 * Binds the single TextView of a SearchPaiHangAdapter row. The constructor finds it by id
 * adapter_search_pai_hang inside source and stores it as title, and unbind nulls it. Unbinding
 * clears target first, so a second call throws instead of running again.
 */
package com.zenmerix.dongjianpu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.dongjianpu.R;

public class SearchPaiHangAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private SearchPaiHangAdapter.ContentRecycleViewHolder target;

  public SearchPaiHangAdapter$ContentRecycleViewHolder_ViewBinding(
      SearchPaiHangAdapter.ContentRecycleViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_search_pai_hang, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchPaiHangAdapter.ContentRecycleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
