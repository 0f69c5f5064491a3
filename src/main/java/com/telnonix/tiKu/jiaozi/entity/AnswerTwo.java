/*
 * Question record shared by the reading and listening types named in the header comment; which
 * fields hold data depends on the question form, as the per-field comments note, and only MyAnswer
 * starts non-null.
 */
package com.telnonix.tiKu.jiaozi.entity;

//W_Reading, W_Listening,
public class AnswerTwo {
	public String UnitNumber;
	public String TextNum;
	public int QuesIndex;
	public String QuesText; //英文句子text_fill，text_pic_b,text_trans,text_choose
	public int IsSingle;//0:单选题,1:多选题  单选对应text_pic_a,text_fill，多选对应text_pic_b,text_trans
	public String Answer; //英文句子text_pic_a,text_choose
	public String AnswerText; //中文句子text_pic_a,text_choose
	public int AnswerNum; //英文句子text_pic_b,text_trans,text_choose
	public String RinghtAnswer;//text_pic_b,text_fill,text_trans
	public String Sound;
	public String MyAnswer = "";
	public String SentenceAnalyse;//text_choose的explain,text_pic的textExplain,text_pic_b,text_fill
}
