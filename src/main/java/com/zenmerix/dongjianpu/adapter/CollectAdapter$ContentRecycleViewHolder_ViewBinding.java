/*
 * Fills the title text and cancel image of a CollectAdapter row holder from the inflated row, and
 * clears both again on unbind. Both ids must resolve to views of the listed types, or construction
 * throws.
 */
package com.zenmerix.dongjianpu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.dongjianpu.R;

@UiThread
public class CollectAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private CollectAdapter.ContentRecycleViewHolder target;

  @UiThread
  public CollectAdapter$ContentRecycleViewHolder_ViewBinding(
      CollectAdapter.ContentRecycleViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the lookup fails.
    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_collection_title, "field 'title'", TextView.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.adapter_collection_cancle, "field 'cancle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectAdapter.ContentRecycleViewHolder target = this.target;
    // Because target is nulled just below, a second unbind throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.cancle = null;
  }
}
