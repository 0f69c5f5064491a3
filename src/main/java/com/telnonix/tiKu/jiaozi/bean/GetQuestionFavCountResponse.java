/*
 * The server's count of the user's favourite questions: a result code and the count as info.
 */
package com.telnonix.tiKu.jiaozi.bean;

public class GetQuestionFavCountResponse {
	private int result_code = 0;
	private int info = 0;

	public int getResult_code() {
		return result_code;
	}

	public int getInfo() {
		return info;
	}
}
