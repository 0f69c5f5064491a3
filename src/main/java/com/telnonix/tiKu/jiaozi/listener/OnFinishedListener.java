/*
 * Signals that an operation finished or failed, with no data passed.
 */
package com.telnonix.tiKu.jiaozi.listener;

public interface OnFinishedListener {
    void onFinishedListener();
    void onErrorListener();
}
