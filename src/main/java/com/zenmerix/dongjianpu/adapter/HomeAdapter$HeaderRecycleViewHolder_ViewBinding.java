/*
 * Fills the four Button fields and the MyGridView of a HomeAdapter header holder from the inflated
 * header view, and nulls them on unbind. All lookups run in the constructor, so the header layout
 * must hold every one of these ids or holder creation fails. unbind clears the stored holder
 * before the fields, so only the first call succeeds and any later call throws.
 */
package com.zenmerix.dongjianpu.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.ui.customview.MyGridView;

public class HomeAdapter$HeaderRecycleViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HeaderRecycleViewHolder target;

  public HomeAdapter$HeaderRecycleViewHolder_ViewBinding(
      HomeAdapter.HeaderRecycleViewHolder target, View source) {
    this.target = target;

    target.qianZhou = Utils.findRequiredViewAsType(source, R.id.adapter_person_header_qian_zhou, "field 'qianZhou'", Button.class);
    target.meiNv = Utils.findRequiredViewAsType(source, R.id.adapter_person_header_mei_nv, "field 'meiNv'", Button.class);
    target.solo = Utils.findRequiredViewAsType(source, R.id.adapter_person_header_solo, "field 'solo'", Button.class);
    target.zhiNeng = Utils.findRequiredViewAsType(source, R.id.adapter_person_header_zhi_neng, "field 'zhiNeng'", Button.class);
    // grid is asked for as MyGridView, so the view at that id must be of that class or the lookup
    // fails.
    target.grid = Utils.findRequiredViewAsType(source, R.id.adapter_person_header_grid, "field 'grid'", MyGridView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.HeaderRecycleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first is what makes any later unbind call hit the guard above.
    this.target = null;

    target.qianZhou = null;
    target.meiNv = null;
    target.solo = null;
    target.zhiNeng = null;
    target.grid = null;
  }
}
