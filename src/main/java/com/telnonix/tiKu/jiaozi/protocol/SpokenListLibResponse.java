package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.SpokenLibInfo;

import java.util.ArrayList;

/**
 * Plain holder for a list of spoken-library items, a result code and a total. result_code and info
 * are package-private and reached through the getters and setters.
 */
public class SpokenListLibResponse {

	/**
	 * Stays null until setInfo is called.
	 */
	ArrayList<SpokenLibInfo> info;
	int      result_code = 0;
	public int total = 0;

	public int getResult_code(){
		return result_code;
	}

	public void setResult_code(int result_code){
		this.result_code = result_code;
	}

	public ArrayList<SpokenLibInfo> getInfo() {
		return info;
	}

	public void setInfo(ArrayList<SpokenLibInfo> info) {
		this.info = info;
	}
}
