/*
 * Receives download events keyed by URL and error text, and answers whether downloading is paused.
 */
package com.telnonix.tiKu.jiaozi.listener;

public interface DownLoadStatueChangeListener {
    public void onStartListener(String url);
    public void onPausedListener(String url);
    public boolean isPausedListener();
    public void onFinishedListener(String url);
    public void onErrorListener(String error);

}
