/*
 * Builds a request whose whole address, including its type query, is fixed in the constructor.
 * createResponse pairs it with MediaInfoResponse, and fillBody leaves the JSON body untouched.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaInfoRequest extends BaseJSONRequest {
	public MediaInfoRequest(){
		this.setAbsoluteURI("https://www.exam-app.example/media/get?type=jiaozi");
	}
	@Override
	public BaseHttpResponse createResponse() {
		return new MediaInfoResponse();
	}

	@Override
	protected void fillBody(JSONObject bodyElement) throws JSONException {
		
	}

}
