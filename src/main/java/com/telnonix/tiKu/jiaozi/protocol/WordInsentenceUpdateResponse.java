/*
 * Accepts any reply as success without reading it, so word and result keep their defaults of null
 * and 0.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import org.json.JSONObject;

public class WordInsentenceUpdateResponse extends BaseJSONResponse {

	public String word;
	public int result;

	@Override
	protected boolean extractBody(JSONObject headerElement,
			String bodyElementString) {
		return true;
	}
}
