/*
 * Returns an id on success or a message on failure.
 */
package com.telnonix.tiKu.jiaozi.listener;

public interface OnResultListener
{
    public void OnSuccessListener(String id);
    public void OnFailureListener(String message);
}
