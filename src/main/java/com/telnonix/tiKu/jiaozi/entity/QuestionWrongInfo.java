/*
 * Serializable record of one wrongly answered question, with all string fields left null until
 * assigned. It has the same string fields as MyTiKuWrongInfo but lacks is_fav, the kaoyanTestInfo
 * object and the count used for ordering.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;

public class QuestionWrongInfo implements Serializable{
    public String id;
    public String appid;
    public String is_valid;
    public String title;
    public String phone;
    public String chapter_id;
    public String chapter_title;
    public String chapter_parent_id;
    public String chapter_parent_title;
    public String date_created;
    public String is_wrong;
    public String source_id;
    //参考answer字段 通过split获得具体的题目
    public String question_id;
    //我的答案为user_answer  正确答案为answer
    public String ranswer;
    public String wanswer;
    public String userfrom; //错题来自0-测试  1-背题模式
    public String platiform; //来自于哪个平台 android ios
    public String _version_;
}
