/*
 * Groups everything shown for one piece of audio: its mp3Url, the timed Text entries, the answers
 * and a favourite flag. getParagraph maps a playback second onto textsList by scanning Timing
 * values from the start, so the list must be in ascending Timing order for the result to track
 * playback.
 */
package com.telnonix.tiKu.jiaozi.widget.subtitle;

import com.telnonix.tiKu.jiaozi.entity.Answer;
import com.telnonix.tiKu.jiaozi.entity.Text;

import java.util.ArrayList;

/**
 * 字幕总和
 */
public class SubtitleSum {
    public boolean favorites;
    private String titleNameString;
    private String packNameString;
    private int position;
    private int titleNum;

    /**
     * 返回开头连续满足 Timing <= second 的段落数
     */
    public int getParagraph(int second) {
        int index = 0;
        // A null or empty textsList yields 0.
        if (textsList != null && textsList.size() != 0) {
            int counter = 0;
            while (counter < textsList.size()) {
                // The scan stops at the first Timing greater than second, so later entries are
                // ignored; with Timings 0, 5, 12 and second 7 it returns 2.
                if (second >= textsList.get(counter).Timing) {
                    index = counter + 1;
                } else {
                    break;
                }
                counter++;
            }
        }
        return index;
    }

    public String mp3Url;
    public ArrayList<Text> textsList = new ArrayList<Text>();
    public ArrayList<Answer> answers = new ArrayList<Answer>();// 答案

}
