/*
 * Binds five views into a YinSiLandActivity: the web view, agree text, back image, title, and the
 * title container as a RelativeLayout. unbind nulls all five. The one-argument constructor
 * searches the window's decor view, and each lookup casts the found view and throws if its id is
 * missing. YinSiLandActivity.iniedTop relies on title_contain being set here before it reads the
 * container's layout params.
 */
package com.zenmerix.dongjianpu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.zenmerix.dongjianpu.R;

public class YinSiLandActivity_ViewBinding implements Unbinder {
  private YinSiLandActivity target;

  public YinSiLandActivity_ViewBinding(YinSiLandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YinSiLandActivity_ViewBinding(YinSiLandActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_webview, "field 'webView'", WebView.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_agree, "field 'agree'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_title, "field 'title'", TextView.class);
    target.title_contain = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_contain, "field 'title_contain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    YinSiLandActivity target = this.target;
    // Because this.target is cleared next, a second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.agree = null;
    target.back = null;
    target.title = null;
    target.title_contain = null;
  }
}
