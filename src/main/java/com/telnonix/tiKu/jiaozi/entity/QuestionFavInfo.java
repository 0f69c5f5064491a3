/*
 * Serializable record of one favourited question. Every field is a string left null until
 * assigned; platiform names the platform and userfrom the app the entry came from.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;

public class QuestionFavInfo implements Serializable{
    public String id;
    public String appid;
    public String is_valid;
    public String is_fav;
    public String title;
    public String phone;
    public String chapter_id;
    public String chapter_title;
    public String chapter_parent_id;
    public String chapter_parent_title;
    public String date_created;
    public String source_id;
    public String question_id;
    public String platiform; //来自于哪个平台 android ios
    public String userfrom; //来自与app name 微信 初级语法

}
