/*
 * Carries a result code, 0 by default, and a list of MyExamInfo records; setInfo keeps the
 * caller's list reference rather than a copy, and accepts null.
 */
package com.telnonix.tiKu.jiaozi.bean;

import com.telnonix.tiKu.jiaozi.entity.MyExamInfo;

import java.util.ArrayList;

public class MyExerInfoResponse {

	private int result_code = 0;
	private ArrayList<MyExamInfo> info;
	
	public MyExerInfoResponse() {}
	
	public int getResult_code() {
		return result_code;
	}

	public void setResult_code(int result_code) {
		this.result_code = result_code;
	}

	public ArrayList<MyExamInfo> getInfo() {
		return info;
	}

	public void setInfo(ArrayList<MyExamInfo> info) {
		this.info = info;
	}
}
