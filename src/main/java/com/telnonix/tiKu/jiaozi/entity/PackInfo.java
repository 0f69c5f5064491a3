/*
 * Plain holder for a question pack's id, counts, flags and progress; the empty constructor leaves
 * every field at its Java default.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class PackInfo {
	
	public String ProductId;
	public String PackName;
	public int id;
	public boolean IsVip;
	public boolean IsFree;
	public int QuestionSum;
	public int TitleSum;
	public int RightSum;
	public boolean IsDownload;
	public float Progress;

	public PackInfo(){
	}

	/**
	 * Set to false explicitly, which is the same default the other flags get.
	 */
	public boolean pause = false;


}
