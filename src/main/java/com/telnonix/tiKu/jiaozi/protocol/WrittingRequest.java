/*
 * Fetches essay data from a fixed GET URL with no caller-supplied parameters; the body stays empty
 * and WrittingResponse handles the reply.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作文Request
 * 
 * 
 */
public class WrittingRequest extends BaseJSONRequest {

	public WrittingRequest() {
		this.setAbsoluteURI("https://www.exam-words.example/writting/get?app=jiaozi");
	}

	@Override
	protected void fillBody(JSONObject bodyElementRef) throws JSONException {

	}

	@Override
	public BaseHttpResponse createResponse() {
		return new WrittingResponse();
	}

}
