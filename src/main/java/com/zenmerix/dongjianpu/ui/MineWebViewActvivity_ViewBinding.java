/*
 * Connects MineWebViewActvivity's twelve view fields to views found under a root view, and clears
 * them again in unbind(). The one-argument constructor uses the window's decor view as that root.
 * The two-argument constructor does the lookups. If an id is missing or its view has a different
 * type, the lookup throws an exception that names the field. After unbind() the activity's view
 * references are null, and a second call throws.
 */
package com.zenmerix.dongjianpu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.zenmerix.dongjianpu.R;

public class MineWebViewActvivity_ViewBinding implements Unbinder {
  private MineWebViewActvivity target;

  public MineWebViewActvivity_ViewBinding(MineWebViewActvivity target) {
    // Uses the window's decor view, so the activity's content view must be set before this binding
    // is built.
    this(target, target.getWindow().getDecorView());
  }

  public MineWebViewActvivity_ViewBinding(MineWebViewActvivity target, View source) {
    this.target = target;

    // The webView field is typed as the WebView from com.tencent.smtt.sdk, so the layout's view
    // with this id must be of that class or the cast check fails.
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_mine_progress, "field 'progressBar'", ProgressBar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_back, "field 'back'", ImageView.class);
    target.orientation = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_orientation, "field 'orientation'", Button.class);
    target.title_contain = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_title_contain, "field 'title_contain'", RelativeLayout.class);
    target.collection = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_collection, "field 'collection'", TextView.class);
    target.up = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_up, "field 'up'", ImageView.class);
    target.playOrPause = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_play, "field 'playOrPause'", ImageView.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_down, "field 'down'", ImageView.class);
    // The field named zx is bound to the view with id activity_yin_si_agree.
    target.zx = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_agree, "field 'zx'", TextView.class);
    target.permissionAll = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_permission_all, "field 'permissionAll'", LinearLayout.class);
    target.permissionStart = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_permission_start, "field 'permissionStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWebViewActvivity target = this.target;
    // A repeated unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind() call takes the exception path
    // above.
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.back = null;
    target.orientation = null;
    target.title_contain = null;
    target.collection = null;
    target.up = null;
    target.playOrPause = null;
    target.down = null;
    target.zx = null;
    target.permissionAll = null;
    target.permissionStart = null;
  }
}
