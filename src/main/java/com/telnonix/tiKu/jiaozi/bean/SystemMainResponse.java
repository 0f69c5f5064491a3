/*
 * Pairs a result code with a list of SystemInfo entries; the empty constructor leaves info null,
 * so check it before use, and setInfo stores the given list without copying.
 */
package com.telnonix.tiKu.jiaozi.bean;

import com.telnonix.tiKu.jiaozi.entity.SystemInfo;

import java.util.ArrayList;

public class SystemMainResponse {

	private int result_code = 0;
	private ArrayList<SystemInfo> info;
	
	public SystemMainResponse() {}
	
	public int getResult_code() {
		return result_code;
	}

	public void setResult_code(int result_code) {
		this.result_code = result_code;
	}

	public ArrayList<SystemInfo> getInfo() {
		return info;
	}

	public void setInfo(ArrayList<SystemInfo> info) {
		this.info = info;
	}
}
