/*
 * Fills the five TextView fields and the ImageView of a HomePagerFragmentAdapter content holder
 * from a row view, and nulls them on unbind. It uses the same content ids as the HomeAdapter
 * content holder plus item_image, so the inflated layout must contain all six views or
 * construction fails. unbind clears the stored holder first, so it works only once and a second
 * call throws.
 */
package com.zenmerix.dongjianpu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.dongjianpu.R;

public class HomePagerFragmentAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private HomePagerFragmentAdapter.ContentRecycleViewHolder target;

  public HomePagerFragmentAdapter$ContentRecycleViewHolder_ViewBinding(
      HomePagerFragmentAdapter.ContentRecycleViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_home_content_title, "field 'title'", TextView.class);
    target.viewNum = Utils.findRequiredViewAsType(source, R.id.adapter_home_content_viewnum, "field 'viewNum'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.adapter_home_content_name, "field 'name'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.adapter_home_content_from, "field 'from'", TextView.class);
    target.jiaoXue = Utils.findRequiredViewAsType(source, R.id.adapter_home_content_jiao_xue, "field 'jiaoXue'", TextView.class);
    // This is the one lookup beyond the HomeAdapter content set, and it asks for an ImageView
    // rather than a TextView.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomePagerFragmentAdapter.ContentRecycleViewHolder target = this.target;
    // A null target here means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewNum = null;
    target.name = null;
    target.from = null;
    target.jiaoXue = null;
    target.itemImage = null;
  }
}
