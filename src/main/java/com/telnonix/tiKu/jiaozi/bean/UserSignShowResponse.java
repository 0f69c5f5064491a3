/*
 * Holds a result code and an integer info value, each with a getter and setter; the three
 * protected fields (the user record and the two sign lists, typed as in UserSign) start null and
 * are returned as-is by the methods that name them.
 */
package com.telnonix.tiKu.jiaozi.bean;

import com.telnonix.tiKu.jiaozi.entity.UserSignArray;

import java.util.ArrayList;

public class UserSignShowResponse {

	private int result_code = 0;
	/**
	 * info is a plain int, 0 until set, so a 0 from getInfo cannot tell an unset value from a
	 * stored zero.
	 */
	protected int info = 0;
	protected UserSignArray userArray;
	protected ArrayList signArray;
	protected ArrayList conSignArray;
	
	
	public UserSignShowResponse() {}
	
	public int getResult_code() {
		return result_code;
	}

	
	public void setResult_code(int result_code) {
		this.result_code = result_code;
	}

	public int getInfo() {
		return info;
	}

	public void setInfo(int info) {
		this.info = info;
	}

	public UserSignArray setuserArray() {
		return userArray;
	}
	
	public UserSignArray getuserArray() {
		return userArray;
	}

	public ArrayList signArray() {
		return signArray;
	}
	public ArrayList setsignArray() {
		return signArray;
	}
	
	


	public ArrayList getconSignArray() {
		return conSignArray;
	}
	public ArrayList conSignArray() {
		return conSignArray;
	}

	
	
}
