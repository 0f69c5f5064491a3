/*
 * Holds a user answer beside the standard answer, with the correctness flag and keyword count
 * starting at false and 0.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class SectionCAnswers {
	
	public int iNum;
	public String strUserAnswer; //用户的回答
	public String strStandardAnswer; //标准的回答
	public boolean bCorrect = false; //回答是否正确
	public int KeyWordsCount = 0; //该题标准的关键词个数
	
}
