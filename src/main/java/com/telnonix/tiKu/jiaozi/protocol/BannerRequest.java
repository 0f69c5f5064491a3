/*
 * Describes the banner list request. The constructor fixes the full URL with app and platform in
 * the query, fillBody adds no fields, and createResponse pairs the request with BannerResponse.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Banner
 * 
 */
public class BannerRequest extends BaseJSONRequest {
	public BannerRequest() {
		setAbsoluteURI("https://www.quiz-app.example/ad/get?app=YOUR_APP_ID&platiform=android");
	}

	@Override
	protected void fillBody(JSONObject headerObj) throws JSONException {

	}

	@Override
	public BaseHttpResponse createResponse() {
		return new BannerResponse();
	}

}
