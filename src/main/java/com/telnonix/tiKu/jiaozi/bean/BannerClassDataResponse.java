/*
 * Pairs an integer result code, 0 by default, with a list of MyClass entries; info stays null
 * until setInfo is called, so check it before iterating.
 */
package com.telnonix.tiKu.jiaozi.bean;

import com.telnonix.tiKu.jiaozi.entity.MyClass;

import java.util.ArrayList;

public class BannerClassDataResponse {

	private int result_code = 0;
	private ArrayList<MyClass> info;
	
	public BannerClassDataResponse() {}
	
	public int getResult_code() {
		return result_code;
	}

	public void setResult_code(int result_code) {
		this.result_code = result_code;
	}

	public ArrayList<MyClass> getInfo() {
		return info;
	}

	public void setInfo(ArrayList<MyClass> info) {
		this.info = info;
	}
}
