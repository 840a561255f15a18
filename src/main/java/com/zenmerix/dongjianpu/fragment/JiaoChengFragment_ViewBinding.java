/*
 * Butter Knife binding that finds the search icon and the recycler view by id and writes them into
 * the fragment's fields; unbind nulls both fields and drops the target.
 */
package com.zenmerix.dongjianpu.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.dongjianpu.R;

public class JiaoChengFragment_ViewBinding implements Unbinder {
  private JiaoChengFragment target;

  public JiaoChengFragment_ViewBinding(JiaoChengFragment target, View source) {
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.fragment_jiao_cheng_search, "field 'search'", ImageView.class);
    target.jiaoChengRecycle = Utils.findRequiredViewAsType(source, R.id.fragment_jiao_cheng_recycle, "field 'jiaoChengRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JiaoChengFragment target = this.target;
    // The target is cleared on the first unbind, so calling it twice throws instead of failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.jiaoChengRecycle = null;
  }
}
