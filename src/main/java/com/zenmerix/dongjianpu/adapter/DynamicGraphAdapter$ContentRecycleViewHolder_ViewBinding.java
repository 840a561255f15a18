/*
 * Fills the five TextView fields of a DynamicGraphAdapter row holder from the inflated row view
 * and nulls them all on unbind. The holder's constructor reaches this through ButterKnife.bind.
 * Every one of the five ids must exist in the row as a TextView, or binding throws.
 */
package com.zenmerix.dongjianpu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.dongjianpu.R;

@UiThread
public class DynamicGraphAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private DynamicGraphAdapter.ContentRecycleViewHolder target;

  @UiThread
  public DynamicGraphAdapter$ContentRecycleViewHolder_ViewBinding(
      DynamicGraphAdapter.ContentRecycleViewHolder target, View source) {
    this.target = target;

    // Each lookup fails fast with the quoted field name in its message, so a renamed id shows
    // which field lost its view.
    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_dynamic_graph_title, "field 'title'", TextView.class);
    target.viewNum = Utils.findRequiredViewAsType(source, R.id.adapter_dynamic_graph_viewnum, "field 'viewNum'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.adapter_dynamic_graph_name, "field 'name'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.adapter_dynamic_graph_from, "field 'from'", TextView.class);
    target.jiaoXue = Utils.findRequiredViewAsType(source, R.id.adapter_dynamic_graph_jiao_xue, "field 'jiaoXue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicGraphAdapter.ContentRecycleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.title = null;
    target.viewNum = null;
    target.name = null;
    target.from = null;
    target.jiaoXue = null;
  }
}
