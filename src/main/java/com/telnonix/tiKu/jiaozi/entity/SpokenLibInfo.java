/*
 * One article in the spoken-practice library. Its metadata strings all default to "", two ints
 * choose the list layout and the practice kind, and sentences holds its SpokenBaseInfo lines.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.util.ArrayList;

public class SpokenLibInfo {
    public String id = "";
    public String src_id = "";
    public String category_id = "";
    public String title_en = "";
    public String title_cn = "";
    public String author = "";
    public String commentator = "";
    public String list_img = "";
    public String image = "";
    public String media_src = "";
    public String desc_en = "";
    public String desc_cn = "";
    public String is_lrc = "";
    public String lrc_file = "";
    public String referer_url = "";
    public String hot_flag = "";
    public String appid = "";
    public String read_count = "";
    public String add_time = "";
    public String update_time = "";
    public String status = "";
    public String add_date = "";
    public String update_date = "";
    /**
     * Kept as a string, so it must be parsed before any arithmetic.
     */
    public String total_sentences = "";

    //用于文章列表适配和页面队整个页面的填充和处理
    public int yusuType = 0;
    //用于判断是跟读类的还是复述类的
    public int ENCNTYPE = 0;

    /**
     * Not created here, so it stays null until assigned; check it before iterating.
     */
    public ArrayList<SpokenBaseInfo> sentences;
}
