/*
 * Describes the opening-screen ad request. The constructor fixes the full URL, including the app
 * and platform query values, fillBody adds no fields, and createResponse pairs the request with
 * AdScreenResponse.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏广告
 *
 */
public class AdScreenRequest extends BaseJSONRequest {
	public AdScreenRequest(){
		setAbsoluteURI("https://www.quiz-app.example/ad/getscreen?app=jiaozi&platiform=android");
	}
	@Override
	protected void fillBody(JSONObject headerObj) throws JSONException {
		
	}
	@Override
	public BaseHttpResponse createResponse() {
		return new AdScreenResponse();
	}
	
}
