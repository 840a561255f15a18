/*
 * Connects a search result row's views to a SearchAdapter.ContentRecycleViewHolder. The
 * constructor finds six text views and one image view by id inside source and writes them into the
 * holder. Unbind nulls all seven fields.
 */
package com.zenmerix.dongjianpu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.dongjianpu.R;

public class SearchAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.ContentRecycleViewHolder target;

  public SearchAdapter$ContentRecycleViewHolder_ViewBinding(
      SearchAdapter.ContentRecycleViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so an id absent from the row layout stops binding with an error
    // naming the quoted field.
    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_search_title, "field 'title'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.adapter_search_count, "field 'count'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.adapter_search_content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.adapter_search_time, "field 'time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.adapter_search_name, "field 'name'", TextView.class);
    target.jiaoXue = Utils.findRequiredViewAsType(source, R.id.adapter_search_jiao_xue, "field 'jiaoXue'", TextView.class);
    target.viewImg = Utils.findRequiredViewAsType(source, R.id.adapter_search_time_viewimg, "field 'viewImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchAdapter.ContentRecycleViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.count = null;
    target.content = null;
    target.time = null;
    target.name = null;
    target.jiaoXue = null;
    target.viewImg = null;
  }
}
