/*
 * Butter Knife binding that finds nineteen views by id in the inflated view and writes each one
 * into the matching field of the target fragment. unbind nulls the same nineteen fields and drops
 * the target. Each field is assigned directly, so the fragment's fields must be visible from this
 * package.
 */
package com.zenmerix.dongjianpu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.ui.customview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each lookup needs the view to exist in the layout and to be of the named class. If it is
   * missing or of another type, Butter Knife throws, and its message names the quoted field.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // The header is looked up as the project's CircleImageView, so the layout must use that class,
    // or a subclass of it, for this id.
    target.header = Utils.findRequiredViewAsType(source, R.id.fragment_mine_header, "field 'header'", CircleImageView.class);
    target.headerName = Utils.findRequiredViewAsType(source, R.id.fragment_mine_header_name, "field 'headerName'", TextView.class);
    target.headerVip = Utils.findRequiredViewAsType(source, R.id.fragment_mine_header_vip, "field 'headerVip'", TextView.class);
    target.publish = Utils.findRequiredViewAsType(source, R.id.fragment_mine_publish, "field 'publish'", RelativeLayout.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.fragment_mine_help, "field 'help'", RelativeLayout.class);
    target.yinSi = Utils.findRequiredViewAsType(source, R.id.fragment_mine_yin_si, "field 'yinSi'", RelativeLayout.class);
    target.zhuXiao = Utils.findRequiredViewAsType(source, R.id.fragment_mine_zhu_xiao, "field 'zhuXiao'", RelativeLayout.class);
    target.yhxy = Utils.findRequiredViewAsType(source, R.id.fragment_mine_yhxy, "field 'yhxy'", RelativeLayout.class);
    target.hsMode = Utils.findRequiredViewAsType(source, R.id.fragment_mine_hs, "field 'hsMode'", RelativeLayout.class);
    target.qq_login = Utils.findRequiredViewAsType(source, R.id.fragment_mine_login_qq, "field 'qq_login'", ImageView.class);
    // Bound as a ScrollView, so the element with this id must be a ScrollView or a subclass of it.
    target.bottomWeight = Utils.findRequiredViewAsType(source, R.id.fragment_mine_bottom_all, "field 'bottomWeight'", ScrollView.class);
    target.quick_login_all = Utils.findRequiredViewAsType(source, R.id.fragment_mine_quick_login, "field 'quick_login_all'", LinearLayout.class);
    target.weixin_login = Utils.findRequiredViewAsType(source, R.id.fragment_mine_login_weixin, "field 'weixin_login'", ImageView.class);
    target.exit = Utils.findRequiredViewAsType(source, R.id.fragment_mine_exit, "field 'exit'", TextView.class);
    target.open = Utils.findRequiredViewAsType(source, R.id.fragment_mine_header_open, "field 'open'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.fragment_mine_check, "field 'check'", ImageView.class);
    target.checkYhxy = Utils.findRequiredViewAsType(source, R.id.fragment_mine_chek_yhxy, "field 'checkYhxy'", TextView.class);
    target.checkYsxy = Utils.findRequiredViewAsType(source, R.id.fragment_mine_chek_ysxy, "field 'checkYsxy'", TextView.class);
    target.mineAll = Utils.findRequiredViewAsType(source, R.id.fragment_mine_all, "field 'mineAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is cleared on the first unbind, so a second call throws.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the view tree be released while the fragment object lives on;
    // after this, each of these fields reads as null.
    target.header = null;
    target.headerName = null;
    target.headerVip = null;
    target.publish = null;
    target.help = null;
    target.yinSi = null;
    target.zhuXiao = null;
    target.yhxy = null;
    target.hsMode = null;
    target.qq_login = null;
    target.bottomWeight = null;
    target.quick_login_all = null;
    target.weixin_login = null;
    target.exit = null;
    target.open = null;
    target.check = null;
    target.checkYhxy = null;
    target.checkYsxy = null;
    target.mineAll = null;
  }
}
