package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.SpokenLibInfo;

/**
 * Plain holder for a single spoken-library item with its result code and total count.
 */
public class SpokenListBaseResponse {

	public SpokenLibInfo info;
	/**
	 * Package-private, so code outside this package reads and writes it through the accessors.
	 */
	int    result_code = 0;
	public int      total = 0;

	public int getResult_code(){
		return result_code;
	}

	public void setResult_code(int result_code){
		this.result_code = result_code;
	}
}
