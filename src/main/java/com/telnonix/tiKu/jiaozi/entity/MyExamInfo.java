/*
 * Serializable record of one answer entry. All strings stay null until assigned; uid identifies
 * the person answering and gpid their group.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;

public class MyExamInfo implements Serializable{
    public String id;
    public String phone;
    public String testid;
    public String uid;//答题者id
    public String weid;
    public String gpid; //考试人分组
    public String istatus;
    public String isright;
    public String createtime;
    public String app;
    public String uanswer;
    public String test_type;
    public String title;
}
