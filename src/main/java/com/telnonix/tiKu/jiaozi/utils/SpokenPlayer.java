package com.telnonix.tiKu.jiaozi.utils;

import android.content.Context;

import com.telnonix.tiKu.jiaozi.listener.OnPlayStateChangedListener;
import com.telnonix.tiKu.jiaozi.util.Player;

/**
 * The word card's pronunciation player (same playback as util.Player).
 */
public class SpokenPlayer extends Player {
    public SpokenPlayer(Context context, OnPlayStateChangedListener listener) {
        super(context, listener);
    }
}
