/*
 * Response wrapper that pairs a SubjectInfo list with an integer result code starting at 0.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.util.ArrayList;

public class SubjectResponse {
	/**
	 * Starts null, so getInfo returns null until a list is assigned.
	 */
	ArrayList<SubjectInfo> info;
	int result_code = 0;
	
	public int getResult_code() {
		return result_code;
	}
	public void setResult_code(int result_code) {
		this.result_code = result_code;
	}
	public ArrayList<SubjectInfo> getInfo() {
		return info;
	}
	public void setInfo(ArrayList<SubjectInfo> info) {
		this.info = info;
	}
}
