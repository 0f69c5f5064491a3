/*
 * Builds the logout request to a fixed URL with an empty JSON body, and pairs it with
 * UserLogoutResponse.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLogoutRequest extends BaseJSONRequest {

	public UserLogoutRequest() {
		
		setAbsoluteURI("https://www.exam-api.example/user/logout");
	}

	@Override
	public BaseHttpResponse createResponse() {
		return new UserLogoutResponse();
	}

	@Override
	protected void fillBody(JSONObject json) throws JSONException {
	}
}
