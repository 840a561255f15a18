/*
 * Looks up each of MainActivity's nine bound view fields by id in a root view and assigns it, then
 * clears all of them on unbind.
 */
package com.zenmerix.dongjianpu.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.dongjianpu.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field name is used in that exception's message.
    target.home = Utils.findRequiredViewAsType(source, R.id.activity_main_bottom_home, "field 'home'", RadioButton.class);
    target.jiao_cheng = Utils.findRequiredViewAsType(source, R.id.activity_main_bottom_jiao_cheng, "field 'jiao_cheng'", RadioButton.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.activity_main_bottom_search, "field 'search'", RadioButton.class);
    target.conlect = Utils.findRequiredViewAsType(source, R.id.activity_main_bottom_conlect, "field 'conlect'", RadioButton.class);
    target.mine = Utils.findRequiredViewAsType(source, R.id.activity_main_bottom_mine, "field 'mine'", RadioButton.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.activity_main_bottom_all, "field 'all'", RadioGroup.class);
    target.permission_all = Utils.findRequiredViewAsType(source, R.id.activity_main_permission_all, "field 'permission_all'", LinearLayout.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.activity_main_permission_start, "field 'start'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.activity_main_contain, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding works once only: target is nulled at this point, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is cleared so the activity no longer holds its views after unbind.
    target.home = null;
    target.jiao_cheng = null;
    target.search = null;
    target.conlect = null;
    target.mine = null;
    target.all = null;
    target.permission_all = null;
    target.start = null;
    target.container = null;
  }
}
