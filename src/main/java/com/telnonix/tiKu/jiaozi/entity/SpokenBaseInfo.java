/*
 * One sentence of a spoken-practice text. It holds timing bounds, English and Chinese text and
 * image fields, all defaulting to "" or 0, plus ints that track display and completion state.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class SpokenBaseInfo {
    public String id = "";
    public String source_id = "";
    public String appid = "";
    /**
     * timing and end_timing are ints that start at 0, unlike the string timestamps below, so they
     * can be compared directly without parsing.
     */
    public int timing = 0;
    public int end_timing = 0;
    public String paragraph = "";
    public String sentence_in_paragraph = "";
    public String text_en = "";
    public String text_en_replace = "";		//方便用于在逐句跟读练习中点击不认识的词，逐句查词
    public String text_cn = "";
    public String img_path = "";
    public String img_words = "";
    public String ext0 = "";
    public String ext1 = "";
    public String ext2 = "";
    public String ext3 = "";
    public String add_time = "";
    public String update_time = "";
    public String status = "";



    //逐句跟读中是否显示英文
    public int show = 0;
    public int ENCN = 0;

    //用于跟读法,给出一个提示,类似于和AI背单词
    public String showTest = "请录音上面英文内容哦~";

    //用于复述法,是否完成
    public int level = 0;

}
