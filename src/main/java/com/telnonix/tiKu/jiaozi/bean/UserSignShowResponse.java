/*
 * Holds a result code and an integer info value, each with a getter and setter; the three
 * protected Array fields start null and are returned as-is by the methods that name them.
 */
package com.telnonix.tiKu.jiaozi.bean;

import java.lang.reflect.Array;

public class UserSignShowResponse {

	private int result_code = 0;
	/**
	 * info is a plain int, 0 until set, so a 0 from getInfo cannot tell an unset value from a
	 * stored zero.
	 */
	protected int info = 0;
	protected Array userArray;
	protected Array signArray;
	protected Array conSignArray;
	
	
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

	public Array setuserArray() {
		return userArray;
	}
	
	public Array getuserArray() {
		return userArray;
	}

	public Array signArray() {
		return signArray;
	}
	public Array setsignArray() {
		return signArray;
	}
	
	


	public Array getconSignArray() {
		return conSignArray;
	}
	public Array conSignArray() {
		return conSignArray;
	}

	
	
}
