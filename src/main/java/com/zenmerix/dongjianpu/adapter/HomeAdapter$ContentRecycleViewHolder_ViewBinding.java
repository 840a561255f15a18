/*
 * Fills the five TextView fields of a HomeAdapter content holder from an inflated row, and clears
 * them again on unbind. The constructor does every lookup at once, so a layout missing any of
 * these ids fails when the holder is created. unbind may run only once per binding, because it
 * drops the stored holder and a second call throws.
 */
package com.zenmerix.dongjianpu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.dongjianpu.R;

public class HomeAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.ContentRecycleViewHolder target;

  public HomeAdapter$ContentRecycleViewHolder_ViewBinding(
      HomeAdapter.ContentRecycleViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_home_content_title, "field 'title'", TextView.class);
    target.viewNum = Utils.findRequiredViewAsType(source, R.id.adapter_home_content_viewnum, "field 'viewNum'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.adapter_home_content_name, "field 'name'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.adapter_home_content_from, "field 'from'", TextView.class);
    target.jiaoXue = Utils.findRequiredViewAsType(source, R.id.adapter_home_content_jiao_xue, "field 'jiaoXue'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.ContentRecycleViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewNum = null;
    target.name = null;
    target.from = null;
    target.jiaoXue = null;
  }
}
