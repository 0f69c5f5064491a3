package com.telnonix.tiKu.jiaozi.entity;

/**
 * All fields are strings, including counts and timing; parse them before arithmetic.
 */
public class TextItem {

	public String TextName; //空格之前
	public String TextNum; //第……篇
	public String Timing; //时长
	public String UnitNumber;
	public String WordCount; //字数
	
}
