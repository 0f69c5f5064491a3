/*
 * Builds a fixed GET for the class catalogue, with constant query parameters and no body.
 * ClassResponse parses the reply and also refills shared lists in DataManager.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassRequest extends BaseJSONRequest {
	public ClassRequest(){
		setAbsoluteURI( "https://www.course-host.example/myclass/get3?app=10508&type=jiaozi&platiform=android&iswebplay=1");
	}

	@Override
	public BaseHttpResponse createResponse(){
		return new ClassResponse();
	}

	@Override
	protected void fillBody( JSONObject body) throws JSONException{

	}
}
