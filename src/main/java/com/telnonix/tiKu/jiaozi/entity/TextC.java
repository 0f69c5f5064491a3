/*
 * One Section C passage stored as SubTextC lines plus a word count, with a time-to-line lookup
 * keyed on Timing1.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.util.ArrayList;

public class TextC {
 	public String TestTime;
	public ArrayList<SubTextC> subTextCs; //保存字幕/时间/个数
	public int Number;
	public int iQWords;
	
	public TextC(){
		TestTime = "";
		Number = 0;
		subTextCs = new ArrayList<SubTextC>();
		iQWords = 0;
	}

	/**
	 * Scans until a line's Timing1 exceeds s; for example, Timing1 values 0, 4, 9 with s=9 give 2,
	 * and an empty list gives 0.
	 */
	public int getParagraph(int s) {
		int p = 0;
		if(subTextCs == null || subTextCs.size() == 0){
			return 0;
		}

		for(int i = 0 ;i < subTextCs.size(); i++) {
			int time = subTextCs.get(i).Timing1;
			if(s < time){
				break;
			}else{
				p = i;
			}
		}
		return p;
	}
	
}
