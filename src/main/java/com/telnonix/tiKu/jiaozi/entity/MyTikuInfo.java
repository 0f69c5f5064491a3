/*
 * Serializable history record of one test attempt. Its string fields stay null until assigned, and
 * it holds a list of KaoyanTestInfo that the constructor creates empty.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;
import java.util.ArrayList;

//历史记录的数据
public class MyTikuInfo implements Serializable {
	
	public String id;
	public String phone;
	public String testid;
	public String times;
	public String uid;//答题者id
	public String weid;
	public String gpid; //考试人分组
	public String istatus;
	public String isright;
    public String title;
	public String createtime;
	public String app;
	public String uanswer;
	public String test_type;
    public String iscollect;
    public ArrayList<KaoyanTestInfo> kaoyanTestInfo;
	
	/**
	 * Creating the list here lets callers append without first checking for null.
	 */
	public MyTikuInfo(){
		this.kaoyanTestInfo = new ArrayList<KaoyanTestInfo>();
	}
	
	
}
