/*
 * Pairs a package-private result code, 0 by default, with a list of TestInfo, the same element
 * type as XinliXueYearResponse; info starts null.
 */
package com.telnonix.tiKu.jiaozi.bean;

import com.telnonix.tiKu.jiaozi.entity.TestInfo;

import java.util.ArrayList;

public class TextKaoyanResponse {

	int result_code = 0;
	ArrayList<TestInfo> info;
	
	public TextKaoyanResponse() {}
	
	public int getResult_code() {
		return result_code;
	}

	public void setResult_code(int result_code) {
		this.result_code = result_code;
	}

	public ArrayList<TestInfo> getInfo() {
		return info;
	}

	public void setInfo(ArrayList<TestInfo> info) {
		this.info = info;
	}
}
