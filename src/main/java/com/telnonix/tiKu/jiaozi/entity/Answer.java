/*
 * Listening question record using ints for indexes and types and strings for texts; only MyAnswer
 * has a default, the empty string.
 */
package com.telnonix.tiKu.jiaozi.entity;

//听力实体对象
public class Answer {
	public int QuesIndex;
	public int TestType;
	public int PartType;
	public int TitleNum;
	public int AnswerNum;
	public String QuesText;
	public int IsSingle;//0:单选题,1:多选题
	public String Answer;
	public String AnswerText;
	public String AnswerExplain;
	public String Sound;
	public String QuesImage;
	public String MyAnswer = "";
}
