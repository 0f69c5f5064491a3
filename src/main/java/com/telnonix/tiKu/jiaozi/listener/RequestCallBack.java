/*
 * Reports whether a request succeeded as a single boolean.
 */
package com.telnonix.tiKu.jiaozi.listener;

public interface RequestCallBack
{
    public void requestResult(boolean result);
}
