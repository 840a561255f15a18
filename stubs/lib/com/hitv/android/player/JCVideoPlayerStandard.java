/*
 * Stand-in for the com.hitv.android video-player library, which no registry serves here. The
 * library is a video renderer, so this is a plain stand-in written from this app's calls: the
 * standard player is the base player with its title shown along the top edge. It decodes nothing.
 */
package com.hitv.android.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class JCVideoPlayerStandard extends JCVideoPlayer {

    private TextView titleTextView;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    public boolean setUp(String url, int screen, Object... objects) {
        boolean result = super.setUp(url, screen, objects);
        titleTextView.setText(title);
        return result;
    }
}
