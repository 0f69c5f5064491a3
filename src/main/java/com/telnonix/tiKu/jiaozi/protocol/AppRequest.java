/*
 * Describes the app catalogue request. The constructor sets a fixed URL, fillBody adds no fields,
 * and createResponse pairs the request with AppResponse.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP
 */

public class AppRequest extends BaseJSONRequest {
	public AppRequest(){
		setAbsoluteURI("https://www.quiz-app.example/app/get");
	}
	@Override
	protected void fillBody(JSONObject headerObj) throws JSONException {
		
	}
	@Override
	public BaseHttpResponse createResponse() {
		return new AppResponse();
	}
	
}
