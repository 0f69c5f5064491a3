/*
 * Holds two integers, a result code and an info value, both 0 until set; info is protected, so
 * same-package code can change it directly.
 */
package com.telnonix.tiKu.jiaozi.bean;

public class StatisticsClassInfoResponse {
	  private int result_code = 0;
	  protected int info = 0;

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
}
