/*
 * The reply to a word-favourite change: only its result code is read.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class PageGotoResponse {
	private int result_code = 0;

	public int getResult_code() {
		return result_code;
	}
}
