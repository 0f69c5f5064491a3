/*
 * Comment record with text fields, an avatar bitmap, a flag and a page total.
 */
package com.telnonix.tiKu.jiaozi.entity;

import android.graphics.Bitmap;

public class Comment
{

	public int id;
	public String username;//评论者的用户名
	public String date;//评论时间
	public String imgsrc;//评论者的头像
	public String body;//评论的内容
	public String userid;
	public int flag;//0：一般评论，1：分享评论
	public Bitmap picbitmap;
	public int totalPage;//page 评论总页数
	public boolean isDelete;

	/**
	 * Only the four display strings become empty; userid and picbitmap stay null.
	 */
	public Comment()
	{
		username = "";
		date = "";
		imgsrc = "";
		body = "";
	}
}
