/*
 * Reports a finished download by its file name, or a failure by its error text.
 */
package com.telnonix.tiKu.jiaozi.listener;

public interface DownLoadStatusCallBack {
    void downLoadSuccess(String filename);
    void downLoadFaild(String error);
}
