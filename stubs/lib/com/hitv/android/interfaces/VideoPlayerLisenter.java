/*
 * Stand-in for the com.hitv.android video-player library, which no registry serves here. The
 * library is a video renderer, so this is a plain stand-in written from this app's calls: it keeps
 * the url, the player states and the listener calls, and decodes nothing.
 * (The spelling "Lisenter" is the name the app imports.)
 */
package com.hitv.android.interfaces;

public interface VideoPlayerLisenter {

    /** Playback has been started (the stand-in calls it as soon as play is asked for). */
    void onPrepared();

    /** Playback ended. The stand-in plays no media, so it never calls this. */
    void onCompletion();

    /** Playback reached the end by itself. The stand-in plays no media, so it never calls this. */
    void onAutoCompletion();
}
