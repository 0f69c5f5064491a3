/*
 * Explanation texts for one unit and text number; all start empty except FullTranslation, which
 * starts null.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class ExplainTwo {
	public String UnitNumber = "";
	public String TextNum = "";
	public String WordsPass = "";// w_listening没有词汇解析
	public String TextAnalyse = "";// 文章解析
	public String SentenceAnalyse = "";// 句子解析
	public String ExamAnalyse = "";// 试题解析
	public String FullTranslation;// w_Listening听力原文
	
}
