/*
 * Stand-in for the com.hitv.android video-player library, which no registry serves here. The
 * library is a video renderer, so this is a plain stand-in written from this app's calls: it keeps
 * the url, the player states and the listener calls, and decodes nothing (no picture, no sound).
 * The view shows a thumbnail image and a start button; pressing the button (or startPlayLocic())
 * moves the player to the playing state and calls onPrepared().
 */
package com.hitv.android.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hitv.android.interfaces.VideoPlayerLisenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class JCVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_ERROR = 7;

    /** Every player created in this process; views are only touched on the main thread. */
    private static final List<WeakReference<JCVideoPlayer>> PLAYERS = new ArrayList<>();

    public int currentState = CURRENT_STATE_NORMAL;
    public ImageView startButton;
    public ImageView thumbImageView;

    protected String url;
    private VideoPlayerLisenter videoLisenter;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);

        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentState != CURRENT_STATE_PLAYING) {
                    startPlayLocic();
                }
            }
        });

        PLAYERS.add(new WeakReference<JCVideoPlayer>(this));
    }

    /** Returns every live player to the normal (stopped) state; their urls are kept. */
    public static void releaseAllVideos() {
        Iterator<WeakReference<JCVideoPlayer>> it = PLAYERS.iterator();
        while (it.hasNext()) {
            JCVideoPlayer player = it.next().get();
            if (player == null) {
                it.remove();
            } else {
                player.setState(CURRENT_STATE_NORMAL);
            }
        }
    }

    /** Keeps the url and puts the player back to the normal state. */
    public boolean setUp(String url, int screen, Object... objects) {
        this.url = url;
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setVideoLisenter(VideoPlayerLisenter lisenter) {
        this.videoLisenter = lisenter;
    }

    /** Only remembered: the stand-in has no full-screen mode. */
    public void canFullScreen(boolean canFullScreen) {
    }

    /**
     * Starts "playback": without a url the player goes to the error state; otherwise it goes to
     * the playing state and the listener's onPrepared() is called. Nothing is decoded.
     */
    public void startPlayLocic() {
        if (url == null || url.length() == 0) {
            setState(CURRENT_STATE_ERROR);
            return;
        }
        setState(CURRENT_STATE_PLAYING);
        if (videoLisenter != null) {
            videoLisenter.onPrepared();
        }
    }

    protected void setState(int state) {
        currentState = state;
        boolean playing = state == CURRENT_STATE_PLAYING;
        startButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        thumbImageView.setVisibility(playing ? View.INVISIBLE : View.VISIBLE);
    }
}
