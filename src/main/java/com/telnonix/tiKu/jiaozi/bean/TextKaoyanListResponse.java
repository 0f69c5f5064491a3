/*
 * Same shape as TextKaoyanInfoResponse but with a list of KaoyanTestInfo instead of one; the list
 * starts null and getInfo returns the stored reference itself.
 */
package com.telnonix.tiKu.jiaozi.bean;

import com.telnonix.tiKu.jiaozi.entity.KaoyanTestInfo;

import java.util.ArrayList;

public class TextKaoyanListResponse {
	
	int result_code = 0;

	public int getResult_code() {
		return result_code;
	}

	public void setResult_code(int result_code) {
		this.result_code = result_code;
	}

	public ArrayList<KaoyanTestInfo> getInfo() {
		return info;
	}

	public void setInfo(ArrayList<KaoyanTestInfo> info) {
		this.info = info;
	}

	ArrayList<KaoyanTestInfo> info;

}
