/*
 * Binds the web view, agree text, back image and title of the activity_yin_si views into a
 * YinSiActivity and clears them on unbind. The one-argument constructor searches the window's
 * decor view. Each lookup casts the found view and throws if the id is absent. A second unbind
 * throws because the target is cleared first.
 */
package com.zenmerix.dongjianpu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.zenmerix.dongjianpu.R;

public class YinSiActivity_ViewBinding implements Unbinder {
  private YinSiActivity target;

  public YinSiActivity_ViewBinding(YinSiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YinSiActivity_ViewBinding(YinSiActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_webview, "field 'webView'", WebView.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_agree, "field 'agree'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    YinSiActivity target = this.target;
    // With this.target already null, this line stops a repeated unbind before it touches the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.agree = null;
    target.back = null;
    target.title = null;
  }
}
