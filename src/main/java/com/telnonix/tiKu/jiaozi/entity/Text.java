/*
 * One subtitle line of a listening text, with sentence, timing and index fields. The constructor
 * gives SentenceCN placeholder text and sets the numbers to 0, but leaves Sentence, Sound and
 * TitleTime null.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class Text {
//笔试AB
	public String TitleTime; //本该是int
	public String Sound;
	public String Sentence;
	public String SentenceCN;
	public int Number;
	public int NumberIndex;
	public int Timing;
	public int TestType;
	public int PartType;
	

	//笔试C
	public int TitleNum;
	public String TitleName;
	public String sTitleNum;
	
	
	public int SenIndex;
	
	public String Sex;

	public Text(){
		TestType = 0;
		PartType = 0;
		
		NumberIndex = 0;
		Number = 0;
		Timing = 0;
		SentenceCN = "翻译正在紧张的制作过程中，请耐心待。谢谢配合";
		Sex = "";
		
		SenIndex = 0;
	}
	
}
