package com.telnonix.tiKu.jiaozi.entity;

public class SubTextAB {
	//"00:00","00:01","Sex",0,"In some countries, it is considered impolite or rude to bargain for the price of goods sold in shops.",
	
	public String TitleTime; //本该是int
	public String Sound;
	public String Sentence;
	public String SentenceCN;
	public int NumberIndex;
	public int Timing;

	public String Sex;

	/**
	 * Sound and TitleTime stay null; SentenceCN starts with a placeholder translation until a real
	 * one replaces it.
	 */
	public SubTextAB(){
		NumberIndex = 0;
		Timing = 0;
		Sentence = "";
		SentenceCN = "翻译正在紧张的制作过程中，请耐心待。谢谢配合";
		Sex = "";
	}
}
