/*
 * One listening passage: its lines as Text objects, a remote and a local sound path, and a lookup
 * from playback time to line.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.util.ArrayList;

public class TextAB {
 	public String TestTime;
	public ArrayList<Text> subTexts; //保存字幕与发音
	public int Number;
	public String Sound; //在线链接
	public String localSound; //本地路径用于听力测试
	
	public TextAB(){
		TestTime = "";
		Number = 0;
		subTexts = new ArrayList<Text>();
		Sound = "";
		localSound = "";
	}

	/**
	 * Returns the index of the last line whose Timing is at or below s, assuming lines are sorted
	 * by Timing. For example, timings 0, 5, 12 with s=7 give 1. An empty list, or an s before the
	 * first timing, gives 0.
	 */
	public int getParagraph(int s) {
		int p = 0;
		if(subTexts == null || subTexts.size() == 0){
			return 0;
		}
		for(int i = 0 ;i < subTexts.size(); i++) {
			int time = subTexts.get(i).Timing;
			if (s < time) {
				break;
			}else{
				p=i;
			}
		}
		return p;
	}
	
}
