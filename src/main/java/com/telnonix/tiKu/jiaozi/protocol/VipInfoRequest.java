/*
 * Builds the VIP-info lookup for one phone number, using fixed app, format and platform parameters
 * and no body.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class VipInfoRequest extends BaseJSONRequest {

	public VipInfoRequest(String phoneNum) {
		// phoneNum is concatenated without URL encoding, so it must already be safe inside a query
		// string.
		setAbsoluteURI("https://www.exam-api.example/user/getVipInfo?cellphone=" + phoneNum + "&app=jiaozi&format=json&platiform=android");
	}

	@Override
	public BaseHttpResponse createResponse() {
		return new VipInfoResponse();
	}

	@Override
	protected void fillBody(JSONObject json) throws JSONException {
	}
}
