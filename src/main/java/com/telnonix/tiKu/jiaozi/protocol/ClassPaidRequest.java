/*
 * Builds a GET asking whether a phone number has paid for a class. phone_number and classid go
 * into the query unencoded, there is no body, and ClassPaidResponse parses the reply.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassPaidRequest extends BaseJSONRequest {
	
	public ClassPaidRequest( String phone_number, String classid){
		setAbsoluteURI( "https://www.course-host.example/classpayrecord/get?phone_number="+phone_number+"&classid="+classid);
	}

	@Override
	public BaseHttpResponse createResponse(){
		return new ClassPaidResponse();
	}

	@Override
	protected void fillBody( JSONObject body) throws JSONException{
	}
}
