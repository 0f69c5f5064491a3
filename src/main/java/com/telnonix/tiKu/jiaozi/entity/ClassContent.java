package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so adding or removing fields breaks reading older
 * serialized copies.
 */
public class ClassContent implements Serializable {
	public String id = "";// 购买的是那个课程id
	public String class_id = "";// 直播课程id
	public String class_title = "";// 直播课程名称
	public String title = "";// 对应的课程名称
	public String subtitle = "";// 副课程标题
	/**
	 * The flag is the string "0" or "1". Compare it as text, not as a number.
	 */
	public String iswebplay = "0";// 直播地址 是否是webview播放的地址 0 非
									// 1是，0会自动跳转到调用的播放器activity
									// 1会跳转到WebView的activity
	public String url = "";// 直播地址
	public String imgurl = "";// 课程图片
	public String start = "";// 开始时间
	public String end = "";// 结束时间
	public String view = "";// 观看次数
	public String comment = "";// 评论次数
	public String like = "";// 赞个数
	public String is_free = "";// 是否免费(0: 收费，1: 免费，默认收费)
	public String is_valid = "";
	public String creat_time = "";
	public String ydlesson_id = "";// 网易云课堂id

	public ClassContent() {
	}
}
