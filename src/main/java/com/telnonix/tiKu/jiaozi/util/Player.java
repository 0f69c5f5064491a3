/*
 * Plays one audio source at a time and reports its states to a listener. playUrl releases any
 * earlier MediaPlayer, then prepares asynchronously. The prepared, completion and error callbacks
 * later start playback and report success, completion or failure. stop and playUrl share the
 * mediaPlayer field through release.
 */
package com.telnonix.tiKu.jiaozi.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.telnonix.tiKu.jiaozi.listener.OnPlayStateChangedListener;

/**
 * Plays one audio url or file and reports its states to the listener.
 */
public class Player {
    private final OnPlayStateChangedListener listener;
    private MediaPlayer mediaPlayer;

    public Player(Context context, OnPlayStateChangedListener listener) {
        this.listener = listener;
    }

    public void playUrl(String url) {
        // Releasing first keeps only one MediaPlayer alive, so a new url cuts off the previous
        // sound.
        release();
        final MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                p.start();
                if (listener != null) listener.playSuccess();
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                if (listener != null) listener.playCompletion();
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                if (listener != null) listener.playFaild();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener, and the listener hears only playFaild.
                return true;
            }
        });
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (Exception e) {
            // setDataSource or prepareAsync failed (for example a bad path), so the half-built
            // player is freed before failure is reported.
            release();
            if (listener != null) listener.playFaild();
        }
    }

    /** Stops and releases the playback; the listener hears playStop. */
    public void stop() {
        if (mediaPlayer != null) {
            release();
            if (listener != null) listener.playStop();
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException when the player never got prepared, and this
                // is ignored so that release still runs.
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
