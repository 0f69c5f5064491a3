/*
 * Accepts any reply: extractBody ignores the header and body and always returns true.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import org.json.JSONObject;

public class ExplainResponse extends BaseJSONResponse {

	@Override
	protected boolean extractBody(JSONObject headerEleemnt, String bodyElement) {

		return true;
	}
}
