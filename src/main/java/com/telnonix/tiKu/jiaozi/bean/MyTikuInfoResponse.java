/*
 * Pairs a result code with a list of MyTikuInfo items; info is null until setInfo runs, so
 * iterating getInfo() on a fresh instance throws NullPointerException.
 */
package com.telnonix.tiKu.jiaozi.bean;

import com.telnonix.tiKu.jiaozi.entity.MyTikuInfo;

import java.util.ArrayList;

public class MyTikuInfoResponse {

	private int result_code = 0;
	private ArrayList<MyTikuInfo> info;
	
	public MyTikuInfoResponse() {}
	
	public int getResult_code() {
		return result_code;
	}

	public void setResult_code(int result_code) {
		this.result_code = result_code;
	}

	public ArrayList<MyTikuInfo> getInfo() {
		return info;
	}

	public void setInfo(ArrayList<MyTikuInfo> info) {
		this.info = info;
	}
}
