/*
 * Pairs an integer result code with one ThirdLoginInfo, filled either by the two-argument
 * constructor or by the setters, with no checks on either value.
 */
package com.telnonix.tiKu.jiaozi.bean;

import com.telnonix.tiKu.jiaozi.entity.ThirdLoginInfo;

public class AddThirdLoginResponse {
	
	/**
	 * The 0 initializer runs before either constructor body, so the two-argument constructor's
	 * value replaces it.
	 */
	private int result_code = 0;

	public AddThirdLoginResponse(int result_code, ThirdLoginInfo info) {
		super();
		this.result_code = result_code;
		this.info = info;
	}

	public AddThirdLoginResponse() {
		super();
	}

	ThirdLoginInfo info;

	public ThirdLoginInfo getInfo() {
		return info;
	}

	public void setInfo(ThirdLoginInfo info) {
		this.info = info;
	}

	public int getResult_code() {
		return result_code;
	}

	public void setResult_code(int result_code) {
		this.result_code = result_code;
	}
	
}
