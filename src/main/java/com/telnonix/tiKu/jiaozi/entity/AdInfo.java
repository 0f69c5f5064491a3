/*
 * Plain record of one advertisement entry; every field, even type and order, is a String with no
 * default, so unset fields are null.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class AdInfo {
	public String id;
	public String title;
	public String url;// 当type=2,则表示，url对应的是课程id,所以要在你的Activity当中根据 应用的当前课程ID和获取到的课程ID判断是否跳转
	public String imgurl;
	public String date_recorded;
	public String order;
	public String app;
	public String type;// INTEGER DEFAULT 1 VALID 1: 跳转为广告界面，0：跳转为资讯描述界面, 2: 判断是否跳转当前直播课程,3：跳转到专业解析
	public String is_valid;
	public String start_time;
	public String end_time;
}
