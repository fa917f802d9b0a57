package com.zenromex.CurvyCut.apphelper.exoplayer;

/**
 * Playback events that ExoPlayerManager reports to its screen.
 */
public interface PlayerCallBack {

    void onVideoStart();

    void onVideoEnd();

    void onBufferingStart();

    /**
     * Both values are read from the player at the moment buffering ends.
     */
    void onBufferingEnd(boolean playWhenReady, long currentPosition);
}
