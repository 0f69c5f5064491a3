/*
 * Builds a request for a phone number's paid classes, appending the number to the query string
 * exactly as given. MyPaidClassResponse parses the reply, and fillBody adds nothing.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPaidClassRequest extends BaseJSONRequest {
	public MyPaidClassRequest(String phone_number){
		this.setAbsoluteURI("https://www.exam-app.example/myclass/getmyclass?phone="+ phone_number);
	}   
	@Override
	public BaseHttpResponse createResponse() {
		return new MyPaidClassResponse();
	}

	@Override
	protected void fillBody(JSONObject bodyElement) throws JSONException {
		
	}

}
