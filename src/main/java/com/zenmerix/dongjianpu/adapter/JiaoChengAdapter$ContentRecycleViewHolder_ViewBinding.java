/*
 * Fills the CircleImageView and the two TextView fields of a JiaoChengAdapter row holder from its
 * view, and nulls them on unbind. Lookups happen in the constructor, so a layout lacking any of
 * these ids fails at holder creation. unbind works once, and a second call throws.
 */
package com.zenmerix.dongjianpu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.ui.customview.CircleImageView;

public class JiaoChengAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private JiaoChengAdapter.ContentRecycleViewHolder target;

  public JiaoChengAdapter$ContentRecycleViewHolder_ViewBinding(
      JiaoChengAdapter.ContentRecycleViewHolder target, View source) {
    this.target = target;

    // img must be a CircleImageView, the view the adapter loads each icon into.
    target.img = Utils.findRequiredViewAsType(source, R.id.adapter_jiao_cheng_img, "field 'img'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_jiao_cheng_title, "field 'title'", TextView.class);
    target.style = Utils.findRequiredViewAsType(source, R.id.adapter_jiao_cheng_style, "field 'style'", TextView.class);
  }

  @Override
  public void unbind() {
    JiaoChengAdapter.ContentRecycleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means a repeat unbind hits the guard instead of nulling fields
    // twice.
    this.target = null;

    target.img = null;
    target.title = null;
    target.style = null;
  }
}
