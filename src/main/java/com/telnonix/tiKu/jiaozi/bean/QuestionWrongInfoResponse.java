/*
 * Carries a result code, a separate total count and a list of MyTiKuWrongInfo records, each set
 * independently through its own setter.
 */
package com.telnonix.tiKu.jiaozi.bean;

import com.telnonix.tiKu.jiaozi.entity.MyTiKuWrongInfo;

import java.util.ArrayList;

public class QuestionWrongInfoResponse {
	
	private int result_code = 0;
	/**
	 * total is not derived from info, so it can differ from getInfo().size(); nothing here keeps
	 * the two in step.
	 */
	private int total = 0;
	private ArrayList<MyTiKuWrongInfo> info;
	
	public QuestionWrongInfoResponse() {}
	
	public int getResult_code() {
		return result_code;
	}

	public int getTotal() {
		return total;
	}

	public void setResult_code(int result_code) {
		this.result_code = result_code;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public ArrayList<MyTiKuWrongInfo> getInfo() {
		return info;
	}

	public void setInfo(ArrayList<MyTiKuWrongInfo> info) {
		this.info = info;
	}
}
