package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;

public class Writting implements Serializable {
    public String id;// bigint primary key auto_increment,
    public String compnum;// bigint,
    public String senindex;// integer,
    public String compname;// varchar(255),
    public String questionimg;
    public String text;// varchar(255),
    public String text_cn;// varchar(255),
    public String comment;// text,
    public String question;// text,
    public String titlename;// varchar(255),
    public String categoryid;// text,
    public String categoryname;// varchar(255),
    public String imagename;// varchar(255),
    public String order;
    /**
     * mytext and my_writting start as ""; every other field starts null.
     */
    public String mytext = "";// varchar(255),
    public String is_valid;// '是否有效',
    public String date_recorded;// current_timestamp,
    public String app;// varchar(20)
    public String wechaturl;
    /**
     * Defaults to "" rather than one of the codes 0, 1 or 2, so an unset value matches none of
     * them.
     */
    public String my_writting = ""; //用来显示新的文件或者保存的文件  0 还是原来的范文 1 新的文件  2保存修改的文件
}
