/*
 * Record for one A/B-style past-paper question: four option strings, the correct and currently
 * chosen answers, audio and an int linking to its explanation; every string starts empty, never
 * null.
 */
package com.telnonix.tiKu.jiaozi.entity;

//真题解析 ，AB类型实体
public class AnswerAB {
	public String TestTitle = "";// 套题名称
	public String TestTime = "";
	public int Number = 0;// 第几个问题
	public String Question = "";// 问题
	public String AnswerA = "";
	public String AnswerB = "";
	public String AnswerC = "";
	public String AnswerD = "";
	public String Answer = "";//正确答案
	public String currAnswer = "";//当前选中答案
	public String Sound = "";// 音频
	public String localSound = "";//预留,原来用于显示本地是否有缓存音频，现已弃用
	public int flg = 0;//Explain关联外键
	public boolean isShowAnswer=false;
	public String MyAnswer = "";//现在只保存真题练习的用户答案
}
