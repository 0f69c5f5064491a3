/*
 * Holds a package-private result code and a list of TestInfo, the same shape as
 * TextKaoyanResponse; info is null on a new instance, and setInfo keeps the given reference.
 */
package com.telnonix.tiKu.jiaozi.bean;

import com.telnonix.tiKu.jiaozi.entity.TestInfo;

import java.util.ArrayList;

public class XinliXueYearResponse {

	int result_code = 0;
	ArrayList<TestInfo> info;
	
	public XinliXueYearResponse() {}
	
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
