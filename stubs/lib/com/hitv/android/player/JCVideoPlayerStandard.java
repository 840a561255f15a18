/*
 * Stand-in for the com.hitv.android video-player library, which no registry serves here. The
 * library is a video renderer, so this is a plain stand-in written from this app's calls: the
 * standard player is the base player as it is. It decodes nothing.
 */
package com.hitv.android.player;

import android.content.Context;
import android.util.AttributeSet;

public class JCVideoPlayerStandard extends JCVideoPlayer {

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
