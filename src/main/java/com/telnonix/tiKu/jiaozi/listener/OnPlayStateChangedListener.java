/*
 * Receives playback events: success or failure, start and end time strings, completion, stop,
 * pause and resume.
 */
package com.telnonix.tiKu.jiaozi.listener;

public interface OnPlayStateChangedListener
{
    public void playSuccess();
    public void playFaild();
    public void setPlayTime(String startTime,String endTime);
    public void playCompletion();
    public void playStop();
    public void playPause();
    public void playResume();

}
