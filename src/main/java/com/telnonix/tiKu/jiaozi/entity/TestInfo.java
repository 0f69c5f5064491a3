/*
 * Serializable entry for one test, chapter or promoted item in a list. It holds counts and
 * progress, chapter ids, a type string defaulting to "test", an optional MyClass, and UI flags.
 * compareTo orders entries by title, then by chapter_id.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TestInfo implements Serializable {

	public String id;
	public String title;
	public int Progress;
	public String number; //总数
	public String ques_number; //答对数
	
	public String isxueshuo;
	public String iszhuanshuo;
	public String sort;
	public String img;
	public String appid;
	public String url;
	
	public String chapters;
	public String year;
	public String year_title;
	public String questionsubject_type;
	public String chapter_id;
	public String chapter_parent_id; //章节id父级

	//课程类-》real 试题类-》test 特训营-》specialtest 报名-》sign 套餐-》classes 听力-》特训营-》0 真题-》intensivetest
	public boolean isad = false;
	public String type = "test";
	/**
	 * Starts null; check it before use.
	 */
	public MyClass mc = null;

    public boolean isDownloading;
    public boolean isWaiting;
    public boolean isTest;
	
	//1-题库试卷
	public ArrayList<XinliXueDataInfo> type_sort;

    public int isread = 0; //0-未做 1-已做
    public String is_valid = "1"; //0已倒换到recordTest 1未倒换到recordTest

    //如果是按照时间能顺序排列，则改表记录做题的时间
    public long time = 0;

	public boolean click = false;
	public boolean show = false;

	/**
	 * Orders by title and breaks ties with chapter_id. Strings compare character by character, so
	 * two entries with the same title and chapter ids "3" and "12" put "12" first. A null title or
	 * chapter_id on either side throws NullPointerException.
	 */
	public int compareTo(TestInfo another) {
		if (this.title.compareTo(another.title) == 0){
			return this.chapter_id.compareTo(another.chapter_id);
		}else {
			return this.title.compareTo(another.title);
		}
	}

}
