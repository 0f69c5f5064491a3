/*
 * Holds a result code, 0 unless set, and a list of MyBooks; getInfo returns the stored list
 * itself, so changes a caller makes to it show here too.
 */
package com.telnonix.tiKu.jiaozi.bean;

import com.telnonix.tiKu.jiaozi.entity.MyBooks;

import java.util.ArrayList;

public class BooksDataResponse {

	private int result_code = 0;
	private ArrayList<MyBooks> info;
	
	public BooksDataResponse() {}
	
	public int getResult_code() {
		return result_code;
	}

	public void setResult_code(int result_code) {
		this.result_code = result_code;
	}

	public ArrayList<MyBooks> getInfo() {
		return info;
	}

	public void setInfo(ArrayList<MyBooks> info) {
		this.info = info;
	}
}
