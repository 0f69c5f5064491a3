/*
 * Builds a request with a fixed absolute address, including its app query. createResponse pairs it
 * with NewTypeResponse, and fillBody adds nothing.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class NewTypeRequest extends BaseJSONRequest {
	public NewTypeRequest(){
		this.setAbsoluteURI("https://www.exam-app.example/newtype/get?app=jiaozi");
	}
	@Override
	public BaseHttpResponse createResponse() {
		return new NewTypeResponse();
	}

	@Override
	protected void fillBody(JSONObject bodyElement) throws JSONException {
	}

}
