/*
 * Wraps one lazily built SimpleExoPlayer attached to a single player view and turns its
 * playback-state changes into PlayerCallBack events. play() builds the player on first use, loads
 * a URI and prepares it without starting it; onStart and onResume set play-when-ready, onPause and
 * onStop clear it, and releasePlayers frees the player so the next play() builds a new one. The
 * listener and play() share the started and buffering flags, which limit onVideoStart to once per
 * load and give each onBufferingStart a matching onBufferingEnd. isPlaying is set by the control
 * methods and is not read back from the player.
 */
package com.zenromex.CurvyCut.apphelper.exoplayer;

import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

/**
 * Plays one video at a time in the given player view and reports buffering, start and end to a
 * PlayerCallBack. Callers loop a video by calling onStart() again from onVideoEnd().
 */
public class ExoPlayerManager {

    public SimpleExoPlayer player;
    public boolean isPlaying;

    private final SimpleExoPlayerView playerView;
    private final PlayerCallBack callBack;
    /**
     * Remembered so that a mute set before the player exists, or before a new item is loaded, is
     * applied in play().
     */
    private boolean muted;
    private boolean started;
    private boolean buffering;

    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            if (player == null) {
                return;
            }
            if (state == Player.STATE_BUFFERING) {
                buffering = true;
                callBack.onBufferingStart();
                return;
            }
            if (buffering) {
                // ready, or stopped by an error or onStop
                buffering = false;
                callBack.onBufferingEnd(player.getPlayWhenReady(), player.getCurrentPosition());
            }
            if (state == Player.STATE_READY) {
                // STATE_READY comes back after every buffering spell or seek, so started reports
                // only the first ready state of each load; ENDED clears it so that a replay
                // reports a new start.
                if (!started) {
                    started = true;
                    callBack.onVideoStart();
                }
            } else if (state == Player.STATE_ENDED) {
                started = false;
                callBack.onVideoEnd();
            }
        }
    };

    /**
     * The three views in the middle are not used; every caller passes null for them.
     */
    public ExoPlayerManager(SimpleExoPlayerView playerView, View unused1, View unused2, View unused3,
                            PlayerCallBack callBack) {
        this.playerView = playerView;
        this.callBack = callBack;
    }

    public void play(Uri uri) {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(playerView.getContext()).build();
            player.addListener(listener);
            playerView.setPlayer(player);
        }
        // Reset for each load so the new URI reports its own start, and a buffering state left
        // from the previous item produces no onBufferingEnd.
        started = false;
        buffering = false;
        player.setVolume(muted ? 0f : 1f);
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
    }

    /** Starts playback, from the beginning again if the video has ended. */
    public void onStart() {
        if (player == null) {
            return;
        }
        // After onStop or an error the player is IDLE and must be prepared again before it can
        // play; an ENDED player instead needs the seek to 0, or play-when-ready would leave it
        // sitting at the end.
        if (player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
        }
        if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekTo(0);
        }
        player.setPlayWhenReady(true);
        isPlaying = true;
    }

    public void onPause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        isPlaying = false;
    }

    public void onResume() {
        if (player != null) {
            if (player.getPlaybackState() == Player.STATE_IDLE) {
                player.prepare();
            }
            player.setPlayWhenReady(true);
            isPlaying = true;
        }
    }

    public void onStop() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
        }
        isPlaying = false;
    }

    public void pausePlayer() {
        onPause();
    }

    public void resumePlayer() {
        onResume();
    }

    public void releasePlayers() {
        if (player != null) {
            // The view is detached before release so it holds no released player; the null that
            // follows makes the next play() build a fresh player and turns the other controls into
            // no-ops.
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
        isPlaying = false;
    }

    public void setVolume(boolean mute) {
        muted = mute;
        if (player != null) {
            player.setVolume(mute ? 0f : 1f);
        }
    }
}
