/*
 * State for one reading or listening title: pack and title names, counts, timings and display
 * flags. The constructor sets the three strings to "" and DownId to 0. The int and boolean fields
 * keep the Java defaults of 0 and false.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class ReadInfo {

	public String PackName;
	public String TitleName;
	public int PartType; //不同部分
	public int RightNum;
	public int QuesNum; //所有题数
	public int TitleNum; 
	public int TestType;
	
	public int SoundTime;
	
	public int StudyTime;
	
	public int Handle;

	
	public boolean CnText;
	public boolean EnExplain;
	public boolean EnText;
	public boolean CnExplain;
	public boolean JpText;
	public boolean JpExplain;
	public boolean Favorite;
	public boolean Vip;
	
	public String songPath;
	public long DownId;
	
	public ReadInfo(){
		PackName = "";
		TitleName = "";
		songPath = "";
		DownId = 0;
	}

}
