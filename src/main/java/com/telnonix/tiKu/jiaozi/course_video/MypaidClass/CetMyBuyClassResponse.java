/*
 * The courses a phone has bought, under the key books.
 */
package com.telnonix.tiKu.jiaozi.course_video.MypaidClass;

import com.telnonix.tiKu.jiaozi.entity.MyClass;

import java.util.ArrayList;

public class CetMyBuyClassResponse {
	private int result_code = 0;
	private ArrayList<MyClass> books;

	public int getResult_code() {
		return result_code;
	}

	public ArrayList<MyClass> getBooks() {
		return books;
	}
}
