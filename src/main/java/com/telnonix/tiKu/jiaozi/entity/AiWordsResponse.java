/*
 * Top-level word reply: a result code with accessors, a book list, a total and level info; the
 * list and info start null.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.util.ArrayList;

public class AiWordsResponse {
	public int result_code = 0;
	
	public ArrayList<MyBooks> title;
	public int total = 0;
	public AiWordinfoResponse info;

	public int getResult_code() {
		return result_code;
	}

	public void setResult_code(int result_code) {
		this.result_code = result_code;
	}
}
