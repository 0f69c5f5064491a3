/*
 * Holds a question's word count and sentence in private fields that have no accessors.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class QuestionC {

	private int QWords; //题目的字数
	private String sentence; //题目语句

}
