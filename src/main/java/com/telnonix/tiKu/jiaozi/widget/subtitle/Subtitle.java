/*
 * Plain data holder for one subtitle line: its timing in seconds and milliseconds, text, language
 * code, paragraph, plus optional article title and favourite flag.
 */
package com.telnonix.tiKu.jiaozi.widget.subtitle;

/**
 * 字幕
 */
public class Subtitle {
    //可用属性
    public static final int LANG_EN = 0;
    public static final int LANG_CH = 1;
    public int pointInTime;//出现的时间点（秒）
    public long millisecond;//出现的时间点（毫秒）
    public String content;//显示的内容
    /**
     * Defaults to LANG_EN; holds one of the two LANG constants.
     */
    public int language = LANG_EN;
    public int paragraph;//段落

    //非必须
    public String articleTitle;
    public boolean favorites;
}
