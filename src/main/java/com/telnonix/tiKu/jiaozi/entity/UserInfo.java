package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;

/**
 * Serializable user account record; every field is a String with no initializer, so unset fields
 * are null, including flag and number fields such as is_vip, score and is_valid.
 */
public class UserInfo implements Serializable {
    public String user_id;
    public String phone_number;
    public String username;
    /**
     * Codes are text, so compare with equals against "0" or "2", not with ==.
     */
    public String type;// 0 - phone , 2 - qq.
    public String school;
    public String passwd;
    public String nickname;
    public String grade;
    public String major;
    public String is_vip;// integer default 0,
    public String end_time;// current_timestamp,
    public String score;// 0,
    public String token;// '',
    public String check_code;// varchar(255),
    public String avatar;// varchar(255) default '',
    public String userfrom;// varchar(255), '/代理商'
    public String lastlogin;// ,
    public String ctime;// ,
    public String is_valid;// integer default 1 comment '用户是否有效
    public String user_agent;
    public String mac_address;
    public String email;
    public String source;
}
