/*
 * Holds a result code and a list of MyTiKuWrongInfo records, the same element type as
 * QuestionWrongInfoResponse but without its total count; info starts null and result_code 0.
 */
package com.telnonix.tiKu.jiaozi.bean;

import com.telnonix.tiKu.jiaozi.entity.MyTiKuWrongInfo;

import java.util.ArrayList;

public class QuestionFavInfoResponse {

	private int result_code = 0;
	private ArrayList<MyTiKuWrongInfo> info;
	
	public QuestionFavInfoResponse() {}
	
	public int getResult_code() {
		return result_code;
	}

	public void setResult_code(int result_code) {
		this.result_code = result_code;
	}

	public ArrayList<MyTiKuWrongInfo> getInfo() {
		return info;
	}

	public void setInfo(ArrayList<MyTiKuWrongInfo> info) {
		this.info = info;
	}
}
