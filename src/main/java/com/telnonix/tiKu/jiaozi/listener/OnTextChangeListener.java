/*
 * Passes changed text to a listener as one string.
 */
package com.telnonix.tiKu.jiaozi.listener;

public interface OnTextChangeListener
{
    public void onChange(String text);

}
