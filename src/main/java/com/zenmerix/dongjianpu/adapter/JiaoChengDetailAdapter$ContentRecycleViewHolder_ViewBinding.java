/*
 * Connects one detail-list row's views to a JiaoChengDetailAdapter.ContentRecycleViewHolder. The
 * constructor looks up the image and three text views by id inside source and writes them into the
 * holder's fields. Unbind later nulls those same fields.
 */
package com.zenmerix.dongjianpu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.dongjianpu.R;

public class JiaoChengDetailAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private JiaoChengDetailAdapter.ContentRecycleViewHolder target;

  public JiaoChengDetailAdapter$ContentRecycleViewHolder_ViewBinding(
      JiaoChengDetailAdapter.ContentRecycleViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so an id absent from source stops binding with an error that names
    // the quoted field.
    target.img = Utils.findRequiredViewAsType(source, R.id.adapter_jiao_cheng_detail_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_jiao_cheng_detail_title, "field 'title'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.adapter_jiao_cheng_detail_pay, "field 'pay'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.adapter_jiao_cheng_detail_count, "field 'count'", TextView.class);
  }

  @Override
  public void unbind() {
    JiaoChengDetailAdapter.ContentRecycleViewHolder target = this.target;
    // A second unbind finds target already null and throws, so unbind runs at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.pay = null;
    target.count = null;
  }
}
