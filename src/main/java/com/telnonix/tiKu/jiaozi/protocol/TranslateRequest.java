/*
 * Builds the GET request for translation items, with the type value passed as the "app" query
 * parameter and no JSON body; TranslateResponse parses the reply.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class TranslateRequest extends BaseJSONRequest {
	public TranslateRequest(String type)
	{
		setAbsoluteURI("https://www.exam-api.example/translate/get?app=" + type);
	}
	
	@Override
	public BaseHttpResponse createResponse() {
		return new TranslateResponse();
	}

	@Override
	protected void fillBody(JSONObject json) throws JSONException {

	}
}
