package com.telnonix.tiKu.jiaozi.entity;

public class SubTextC {
	//"00:00","00:01","Sex",0,"In some countries, it is considered impolite or rude to bargain for the price of goods sold in shops.",
	
	public int NumberIndex;
	public int Timing1;
	public int Timing2;
	public int Timing3;
	public String Sentence;
	public int Qwords;


	/**
	 * Three timing marks per entry; TextC.getParagraph searches by Timing1 only.
	 */
	public SubTextC(){
		NumberIndex = 0;
		Timing1 = 0;
		Timing2 = 0;
		Timing3 = 0;
		Sentence = "";
		Qwords = 0;
	}
	
}
