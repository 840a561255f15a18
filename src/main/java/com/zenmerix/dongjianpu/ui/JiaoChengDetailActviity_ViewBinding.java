/*
 * Looks up the seven views of JiaoChengDetailActviity by id and assigns them to its fields, then
 * sets those fields back to null when unbind is called.
 */
package com.zenmerix.dongjianpu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.ui.customview.CircleImageView;

public class JiaoChengDetailActviity_ViewBinding implements Unbinder {
  private JiaoChengDetailActviity target;

  @UiThread
  public JiaoChengDetailActviity_ViewBinding(JiaoChengDetailActviity target) {
    // Uses the window's decor view as the root that every id is searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaoChengDetailActviity_ViewBinding(JiaoChengDetailActviity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has the wrong type, so the layout must contain all seven ids.
    target.img = Utils.findRequiredViewAsType(source, R.id.activity_jiao_cheng_img, "field 'img'", CircleImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.actvitiy_jiao_cheng_detail_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.actvitiy_jiao_cheng_detail_title, "field 'title'", TextView.class);
    target.focus = Utils.findRequiredViewAsType(source, R.id.actvitiy_jiao_cheng_detail_focus, "field 'focus'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.actvitiy_jiao_cheng_detail_content, "field 'content'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.actvitiy_jiao_cheng_detail_recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.actvitiy_jiao_cheng_detail_refreshLayout, "field 'refreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaoChengDetailActviity target = this.target;
    // A second unbind fails here, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields are, so this binding no longer holds the
    // activity after unbind.
    this.target = null;

    target.img = null;
    target.back = null;
    target.title = null;
    target.focus = null;
    target.content = null;
    target.recycle = null;
    target.refreshLayout = null;
  }
}
