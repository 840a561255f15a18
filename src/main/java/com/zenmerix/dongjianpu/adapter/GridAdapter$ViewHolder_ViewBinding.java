/*
 * Binds the circular image and title of a GridAdapter holder to views in a cell and clears them on
 * unbind. Both ids must resolve to views of the listed types, or construction throws.
 */
package com.zenmerix.dongjianpu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.ui.customview.CircleImageView;

@UiThread
public class GridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GridAdapter.ViewHolder target;

  @UiThread
  public GridAdapter$ViewHolder_ViewBinding(GridAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted name appears only in the exception message if the lookup fails.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.adapter_person_circle, "field 'circleImageView'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_person_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled, a repeated unbind throws at the check above.
    this.target = null;

    target.circleImageView = null;
    target.title = null;
  }
}
