/*
 * Serializable description of one course. Almost every field is a string that defaults to "". A
 * few flags default to "0", and two references, fission_data and groupClasses, start null until
 * assigned. Only id and show have getters and setters; all other fields are read and written
 * directly.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MyClass implements Serializable {
	/**
	 * 课程类型--> 1.普通课程
	 * 			   2.轮播类课程
	 * 			   3.专栏类课程
	 * 			   4.公开课课程
	 * 			   5.裂变课
	 * 			   6.跨校申硕课
	 */
	public String id = "";
	public String class_id = "";
	/**
	 * Unlike the other text fields this one has a non-empty default, so a course that never sets
	 * it still carries this subtitle.
	 */
	public String share_subtitle="零基础通关选样例课堂";
	public String cata = "";
	public String jiancheng = "";
	public String title = "";
	public String des = "";
	public String price = "";
	public String newprice = "";
	public String org_price = "";
	public String iswebplay = "";
	public String object = "";
	public String imgurl = "";
	public String desurl = "";
	public String number = "";
	public String banner = "";
	public String fristbanner = "";
	public String tag = "";

    public String type = "";
    public String sales = "";
    public String like = "";
    public String comment = "";
    /**
     * Defaults to "0" rather than "", as do is_outdated, is_buy and is_prepay, so a check against
     * "0" matches a fresh object.
     */
    public String is_free_vip = "0";
	public String is_valid = "";
    public String is_outdated = "0";
    public String end_time = "";
    public String free_vip_month = "";
    public String is_web_play = "";
    public String is_download = "";
    public String teachers = "";
    public String start_time ="";
    public String sales_limit = "";
	public String buy_notice = "";
    public String class_type ="";
	public int show = 0;
	public String ydlesson_id = "";
	public String subtitle = "";
	public String url = "";

	/**
	 * Starts null; check it before reading its fields.
	 */
	public Myisfission fission_data;
	public String qun = "";

	public String sale_type ="";

	public String is_buy = "0";
	public String is_prepay = "0";

	/**
	 * Also starts null, unlike the lists that other classes here create in their constructors.
	 */
	public ArrayList<MyClassOtherInfo> groupClasses;
	/**
	 * id and show are the only fields with getter and setter pairs, and each pair just reads or
	 * assigns the public field.
	 */
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getShow() {
		return show;
	}
	public void setShow(int show) {
		this.show = show;
	}

}
