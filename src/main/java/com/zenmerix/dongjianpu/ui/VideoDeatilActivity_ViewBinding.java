/*
 * Binds four views of the video detail layout into the fields of a VideoDeatilActivity and clears
 * them again. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument one looks up each id under the given root, casts it, and throws if the view is
 * absent. unbind must follow a constructor and may run only once.
 */
package com.zenmerix.dongjianpu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hitv.android.player.JCVideoPlayerStandard;
import com.zenmerix.dongjianpu.R;

public class VideoDeatilActivity_ViewBinding implements Unbinder {
  private VideoDeatilActivity target;

  public VideoDeatilActivity_ViewBinding(VideoDeatilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDeatilActivity_ViewBinding(VideoDeatilActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.activity_video_deitail_back, "field 'back'", ImageView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.activity_video_deitail_video, "field 'videoPlayer'", JCVideoPlayerStandard.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_video_deitail_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.activity_video_deitail_content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoDeatilActivity target = this.target;
    // Clearing this.target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.videoPlayer = null;
    target.title = null;
    target.content = null;
  }
}
