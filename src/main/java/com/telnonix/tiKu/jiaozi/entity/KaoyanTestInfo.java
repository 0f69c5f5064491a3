/*
 * Serializable question record holding the question text, options, answer and explanation plus the
 * user's answer and read, collection and wrong flags. Most fields are strings that start empty,
 * and q_options starts as an empty list. The no-arg constructor keeps those defaults; the full
 * constructor is what clone uses, after which clone copies the four fields that constructor does
 * not take.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class KaoyanTestInfo implements Serializable{
	public String id = "";// 唯一id
	public String weid = "";// 其他数据库用此关联数据
	public String question_id = "";// 问题id
	public String chapter_parent_id = "";// 章节父id
	public String chapter_id = "";// 章节子id（目前真题是科目id，大纲是例如2.2这类名字）
	public String title = "";// 题干
	public String question1 = "";// 问题1
	public String question2 = "";// 问题2
	public String title_img = "";// 配图
	public String s_num = "";// 考查知识点（没写难度）
	public String s_num_xue = "";// 大纲考查知识点（没写难度）
	public String unit = "";// 所属单元（考年）
	public String number = "";// 第几题
	public String year = "";// 年份
	public String number_number = "";// 第几条（这一题中的）
	public String number_type = "";// 题类
	public String restore = "";// 原文
	public String explain = "";// 选项解析
	public String type = "";// 题型
	public String answer = "";// 正确答案ABCD字母
	public String media_url = "";// 第几条
	public String media_img = "";// 音频ID
	public String media_id = "";// 原文，填空题中的option
	public String subject_name = "";// 科目名
	public String questionsubject_type = "";// 年份类型（有时候比年份详细）
	public String unit_type = "";// 单元类型（直接取得单元名，years\types都为空）
	public String unit_leixing = "";// 章节父标题（direct_questions表）（大纲为真题单元名，单元类型为大纲…….）
	public String unit_main = "";// 单元主标题
	public String xuehsuodagang = "";// 学硕大纲类别（1，2或空）
	public String zhuanshuodagang = "";// 专硕大纲类别（1，2或空）
	public String isxueshuo = "";// （0不是，1是）
	public String iszhuanshuo = "";// （0不是，1是）
	public String isgaopinkaodian = "";// （0不是，1是）
	public String appid = "";// appid
	public String is_valid = "";// 状态
	public String q_option = "";// 问题选项
	/**
	 * The no-arg constructor leaves this as an empty list, but the full constructor stores
	 * whatever list it is handed, which may be null.
	 */
	public ArrayList<QuestionInfo> q_options = new ArrayList<>();// 选项集合
	public int isread = 0;// 是否看过其解析，0没有，1有
	public String MyAnswer = "";// 我的答案
	public String Phone = "";// phone
	public long time = 0;// 时间
	public int count = 0;// 当前问题是本次题集中的第几个问题
	public int is_collection = 0;// 是否已收藏（0未收藏，1已收藏）
	public int is_wrong = 0;// 是否错题

	public KaoyanTestInfo() {
	}

	/**
	 * Makes a field-by-field copy without calling Object.clone, so Cloneable is not needed;
	 * strings are immutable, but q_options is the same list object in both copies, so changing the
	 * options of one changes the other.
	 */
	@Override
	public KaoyanTestInfo clone() {
		// Arguments must follow the constructor's parameter order exactly; since many are adjacent
		// Strings, a swapped pair still compiles but puts values in the wrong fields.
		KaoyanTestInfo copy = new KaoyanTestInfo(id, question_id, chapter_parent_id, chapter_id, title,title_img, s_num,
				s_num_xue, unit, number, year,number_number, number_type, restore, explain, type,answer, media_url, media_img,
				media_id, subject_name,questionsubject_type, unit_type, unit_leixing,unit_main,
				xuehsuodagang, zhuanshuodagang, isxueshuo, iszhuanshuo,isgaopinkaodian, appid, is_valid,q_options,
				isread, MyAnswer, Phone, time, is_collection, is_wrong);
		// weid, question1, question2 and count are not constructor parameters, so they are copied
		// here; without these lines the copy would keep empty strings and 0 for them.
		copy.weid = weid;
		copy.question1 = question1;
		copy.question2 = question2;
		copy.count = count;
		return copy;
	}

	/**
	 * Full constructor assigning each parameter to the same-named field; weid, question1,
	 * question2 and count keep their defaults of empty string and 0.
	 */
	public KaoyanTestInfo(String id, String question_id,
                          String chapter_parent_id, String chapter_id, String title,
                          String title_img, String s_num, String s_num_xue, String unit,
                          String number, String year, String number_number,
                          String number_type, String restore, String explain, String type,
                          String answer, String media_url, String media_img, String media_id,
                          String subject_name, String questionsubject_type, String unit_type,
                          String unit_leixing, String unit_main, String xuehsuodagang,
                          String zhuanshuodagang, String isxueshuo, String iszhuanshuo,
                          String isgaopinkaodian, String appid, String is_valid,
                          ArrayList<QuestionInfo> q_options, int isread, String myAnswer, String phone,
                          long time, int is_collection, int is_wrong) {
		// Field initializers run after super() and before the assignments below, so any field not
		// assigned here keeps its declared default.
		super();
		this.id = id;
		this.question_id = question_id;
		this.chapter_parent_id = chapter_parent_id;
		this.chapter_id = chapter_id;
		this.title = title;
		this.title_img = title_img;
		this.s_num = s_num;
		this.s_num_xue = s_num_xue;
		this.unit = unit;
		this.number = number;
		this.year = year;
		this.number_number = number_number;
		this.number_type = number_type;
		this.restore = restore;
		this.explain = explain;
		this.type = type;
		this.answer = answer;
		this.media_url = media_url;
		this.media_img = media_img;
		this.media_id = media_id;
		this.subject_name = subject_name;
		this.questionsubject_type = questionsubject_type;
		this.unit_type = unit_type;
		this.unit_leixing = unit_leixing;
		this.unit_main = unit_main;
		this.xuehsuodagang = xuehsuodagang;
		this.zhuanshuodagang = zhuanshuodagang;
		this.isxueshuo = isxueshuo;
		this.iszhuanshuo = iszhuanshuo;
		this.isgaopinkaodian = isgaopinkaodian;
		this.appid = appid;
		this.is_valid = is_valid;
		// Stores the caller's list reference, not a copy, replacing the empty list the initializer
		// created.
		this.q_options = q_options;
		this.isread = isread;
		// MyAnswer and Phone differ in case from their parameters, so they need no this qualifier.
		MyAnswer = myAnswer;
		Phone = phone;
		this.time = time;
		this.is_collection = is_collection;
		this.is_wrong = is_wrong;
	}
}
