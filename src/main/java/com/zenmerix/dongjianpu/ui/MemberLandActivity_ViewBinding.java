/*
 * Connects MemberLandActivity's seven view fields to views found under a root view, and clears
 * them again in unbind(). The one-argument constructor uses the activity window's decor view as
 * that root. The two-argument constructor does the lookups. If an id is absent or has another view
 * type, the lookup throws an exception whose message names the field. A binding can be unbound
 * once.
 */
package com.zenmerix.dongjianpu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.dongjianpu.R;

public class MemberLandActivity_ViewBinding implements Unbinder {
  private MemberLandActivity target;

  /**
   * Passes the window's decor view as the root, so the activity's content view must already be set
   * or the lookups below cannot find their ids.
   */
  public MemberLandActivity_ViewBinding(MemberLandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberLandActivity_ViewBinding(MemberLandActivity target, View source) {
    this.target = target;

    // Each lookup both finds and casts the view; the quoted text is used only in the error message
    // when the view is missing or of the wrong type.
    target.back = Utils.findRequiredViewAsType(source, R.id.activity_member_back, "field 'back'", ImageView.class);
    target.open = Utils.findRequiredViewAsType(source, R.id.activity_member_open, "field 'open'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.activity_member_price, "field 'price'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.activity_member_jiao_cheng_price, "field 'price2'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.activity_member_year, "field 'year'", LinearLayout.class);
    target.jiaoCheng = Utils.findRequiredViewAsType(source, R.id.activity_member_jiao_cheng, "field 'jiaoCheng'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_member_nest, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberLandActivity target = this.target;
    // A second unbind() finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.open = null;
    target.price = null;
    target.price2 = null;
    target.year = null;
    target.jiaoCheng = null;
    target.nestedScrollView = null;
  }
}
