/*
 * Holds a result code and one KaoyanTestInfo; both fields are package-private, so same-package
 * code may bypass the accessors, and info is null until set.
 */
package com.telnonix.tiKu.jiaozi.bean;

import com.telnonix.tiKu.jiaozi.entity.KaoyanTestInfo;

public class TextKaoyanInfoResponse {
	
	int result_code = 0;

	public int getResult_code() {
		return result_code;
	}

	public void setResult_code(int result_code) {
		this.result_code = result_code;
	}

	public KaoyanTestInfo getInfo() {
		return info;
	}

	public void setInfo(KaoyanTestInfo info) {
		this.info = info;
	}

	KaoyanTestInfo info;

}
