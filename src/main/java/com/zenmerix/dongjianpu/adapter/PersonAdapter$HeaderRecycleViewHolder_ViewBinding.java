/*
 * Connects the person header row's views to a PersonAdapter.HeaderRecycleViewHolder. The
 * constructor finds four buttons and a MyGridView by id inside source and stores them into the
 * holder. Unbind nulls the same five fields.
 */
package com.zenmerix.dongjianpu.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.ui.customview.MyGridView;

public class PersonAdapter$HeaderRecycleViewHolder_ViewBinding implements Unbinder {
  private PersonAdapter.HeaderRecycleViewHolder target;

  public PersonAdapter$HeaderRecycleViewHolder_ViewBinding(
      PersonAdapter.HeaderRecycleViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so an id missing from source ends binding with an error naming the
    // quoted field.
    target.qianZhou = Utils.findRequiredViewAsType(source, R.id.adapter_person_header_qian_zhou, "field 'qianZhou'", Button.class);
    target.meiNv = Utils.findRequiredViewAsType(source, R.id.adapter_person_header_mei_nv, "field 'meiNv'", Button.class);
    target.solo = Utils.findRequiredViewAsType(source, R.id.adapter_person_header_solo, "field 'solo'", Button.class);
    target.zhiNeng = Utils.findRequiredViewAsType(source, R.id.adapter_person_header_zhi_neng, "field 'zhiNeng'", Button.class);
    target.grid = Utils.findRequiredViewAsType(source, R.id.adapter_person_header_grid, "field 'grid'", MyGridView.class);
  }

  @Override
  public void unbind() {
    PersonAdapter.HeaderRecycleViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qianZhou = null;
    target.meiNv = null;
    target.solo = null;
    target.zhiNeng = null;
    target.grid = null;
  }
}
