/*
 * Blog post record holding counters and dates as strings rather than numbers; every string field
 * starts null and _id defaults to 0.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class BlogContent
{

	public int _id;
	public String blogid = null;
	public String subject = null;
	public String viewnum = null;//(查看次数)
	public String replynum = null;
	public String dateline = null; //(发布时间)
	public String noreply = null;
	public String friend = null;
	public String password = null;
	public String favtimes = null;
	public String sharetimes = null;
	public String message = null;//博客的内容
	public String ids = null;//(应该是图片ID)
	public String username = null;//用户名(标题)
	public String uid = null;
}
