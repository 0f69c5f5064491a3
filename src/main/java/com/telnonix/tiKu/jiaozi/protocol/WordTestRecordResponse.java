/*
 * Accepts every reply as success without reading it, so result stays the empty string.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import org.json.JSONObject;

/**
 * 测试记录返回
 * 
 */
public class WordTestRecordResponse extends BaseJSONResponse {

	public String result = "";

	@Override
	protected boolean extractBody(JSONObject headerElement,
			String bodyElementString) {

		return true;
	}

}
