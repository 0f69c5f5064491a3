/*
 * Reports download state for each item by an int index, answers whether downloading is paused, and
 * returns a prepared list of DownTest items.
 */
package com.telnonix.tiKu.jiaozi.listener;

import com.telnonix.tiKu.jiaozi.entity.DownTest;

import java.util.ArrayList;

public interface OnDownloadStateListener {
    public void onStartListener(int pi);
    public void onPausedListener(int pi);
    public boolean isPausedListener();
    public void onFinishedListener(int pi);
    public void onErrorListener(String error,int pi);
    public ArrayList<DownTest> onPreparedListener();
}
