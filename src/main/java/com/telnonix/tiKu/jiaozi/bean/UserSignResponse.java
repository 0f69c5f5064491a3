/*
 * Holds a result code and one UserSign; info is protected and null until setInfo is called, while
 * result_code starts at 0.
 */
package com.telnonix.tiKu.jiaozi.bean;

import com.telnonix.tiKu.jiaozi.entity.UserSign;

public class UserSignResponse {

	private int result_code = 0;
	protected UserSign info;
	
	public UserSignResponse() {}
	
	public int getResult_code() {
		return result_code;
	}

	public void setResult_code(int result_code) {
		this.result_code = result_code;
	}

	public UserSign getInfo() {
		return info;
	}

	public void setInfo(UserSign info) {
		this.info = info;
	}
}
