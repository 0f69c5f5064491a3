/*
 * Record for one C-style question with up to three keyword strings and a separate count field; all
 * strings start empty.
 */
package com.telnonix.tiKu.jiaozi.entity;

//真题解析 ， C类型实体
public class AnswerC {
	public String TestTime = "";
	public int Number = 0;// 第几个问题
	public String Question = "";// 问题
	public String Answer = "";
	public String Sound = "";// 音频
	public String KeyWord1 = "";
	public String KeyWord2 = "";
	public String KeyWord3 = "";
	public int KeyWordsCount = 0;
	public String localSound = "";//预留,原来用于显示本地是否有缓存音频，现已弃用
}
