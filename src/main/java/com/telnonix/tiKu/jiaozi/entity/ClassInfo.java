/*
 * Question index entry holding ids, class names, type code and order as strings, each starting
 * empty.
 */
package com.telnonix.tiKu.jiaozi.entity;

/**
 * 和Kaoyan_review_question对应
 */
public class ClassInfo {
	public String title = "";
	public String source = "";
	public String second_class = "";
	public String question_type = "";// 1:选择题,2:判断题,3:问答题,4:填空题
	public String qid = "";
	public String order_index = "";
	public String id = "";
	public String frist_class = "";
	public String createTime = "";
}
