/*
 * Describes a fixed-address request for the start picture. The constructor sets the whole URL with
 * its query, fillBody adds no fields, and createResponse supplies an AdResponse to parse the
 * reply.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRequest extends BaseJSONRequest {
	public AdRequest(){
		setAbsoluteURI("http://app.learning-api.example/dev/getStartPicApi.jsp?format=json&appId=YOUR_APP_ID");
	}
	@Override
	protected void fillBody(JSONObject headerObj) throws JSONException {
		
	}
	@Override
	public BaseHttpResponse createResponse() {
		return new AdResponse();
	}
	
}
