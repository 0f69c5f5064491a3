/*
 * Wraps a result code and a list of MainBitmapInfoResponse items; the no-argument constructor sets
 * nothing, so a fresh instance has code 0 and a null list.
 */
package com.telnonix.tiKu.jiaozi.bean;

import java.util.ArrayList;

public class MainBitmapResponse {

	private int result_code = 0;
	private ArrayList<MainBitmapInfoResponse> info;
	
	
	
	public int getResult_code() {
		return result_code;
	}



	public void setResult_code(int result_code) {
		this.result_code = result_code;
	}



	public ArrayList<MainBitmapInfoResponse> getInfo() {
		return info;
	}



	public void setInfo(ArrayList<MainBitmapInfoResponse> info) {
		this.info = info;
	}



	public MainBitmapResponse() {}

}
