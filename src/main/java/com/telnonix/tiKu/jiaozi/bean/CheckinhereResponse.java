/*
 * Holds a result code and one SystemMainInfoResponse; the implicit default constructor leaves info
 * null and result_code 0.
 */
package com.telnonix.tiKu.jiaozi.bean;

public class CheckinhereResponse {

	private int result_code = 0;
	private SystemMainInfoResponse info;
	
	public int getResult_code() {
		return result_code;
	}

	public void setResult_code(int result_code) {
		this.result_code = result_code;
	}
	public SystemMainInfoResponse getInfo() {
		return info;
	}

	public void setInfo(SystemMainInfoResponse info) {
		this.info = info;
	}
}
