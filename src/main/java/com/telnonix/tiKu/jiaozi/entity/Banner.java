/*
 * Serializable banner item with display text, a type string and optional linked class, book or app
 * objects that start null; classid defaults to 0.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;

public class Banner implements Serializable {
	public String name = "";
	public String url = "";
	public String imgUrl = "";
	public int classid = 0 ;
	public MyClass mc=null;
	public MyBooks mb = null;
	public AppsInfo ai = null;
	public String type = "";// 1 资讯 5 应用 2 圈子 4 课程 6 新闻/资讯 7 密码输入
	public String time = "";
	public String price = "";
	public String number = "";
	public String teachers = "";
	public String is_buy="";
	public String is_free_vip="";
}
