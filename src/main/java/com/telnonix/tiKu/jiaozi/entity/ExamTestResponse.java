/*
 * Response holder with package-private fields reached through getters and setters; info stays null
 * until set, and result_code defaults to 0.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.util.ArrayList;

public class ExamTestResponse {
	int result_code = 0;
	ArrayList<KaoyanTestInfo> info;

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
}
