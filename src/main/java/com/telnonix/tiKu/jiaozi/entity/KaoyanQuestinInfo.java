package com.telnonix.tiKu.jiaozi.entity;

/**
 * Every field starts null, so an unset field is null, not empty.
 */
public class KaoyanQuestinInfo {

	public String weid = null;
	public String uid = null;
	public String phone = null;
	public String question_id = null;
	public String test_type = null;// ALLTEXT 全部文章、WRONGTEXT 错题文章
	public String ranswer = null;// 文章下问题的正确答案如 A B C D ELLIPSIS
	public String wanswer = null;// 文章下问题的回答
	public String userfrom = null;// 来源如 android
	/**
	 * Stored as the strings "0" or "1", so compare them as text.
	 */
	public String isright = null;// 0 错的 1 对的
	public String isfav = null;// 是否收藏 为空则为没有收藏 有则是收藏
	public String source_id = null;// 便于整理
	public String chapter_parent_id = null;
	public String chapter_parent_title = null;
	public String chapter_id = null;
	public String chapter_title = null;
	public String title = null;
	public String platiform = null;
	public String appid = null;
}
