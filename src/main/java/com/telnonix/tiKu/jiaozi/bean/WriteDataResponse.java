/*
 * Pairs a result code, 0 by default, with a list of Writting entries; the explicit empty
 * constructor sets nothing, so info stays null until setInfo stores a list.
 */
package com.telnonix.tiKu.jiaozi.bean;

import com.telnonix.tiKu.jiaozi.entity.Writting;

import java.util.ArrayList;

public class WriteDataResponse {

	private int result_code = 0;
	private ArrayList<Writting> info;

	public WriteDataResponse() {
	}

	public int getResult_code() {
		return result_code;
	}

	public void setResult_code(int result_code) {
		this.result_code = result_code;
	}

	public ArrayList<Writting> getInfo() {
		return info;
	}

	public void setInfo(ArrayList<Writting> info) {
		this.info = info;
	}
}
