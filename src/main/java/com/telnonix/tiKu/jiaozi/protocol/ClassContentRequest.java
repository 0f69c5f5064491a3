/*
 * Builds a GET for the contents of one class. classid is appended to the query unencoded, fillBody
 * adds nothing, and a new ClassContentResponse parses the reply.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassContentRequest extends BaseJSONRequest  {

	public ClassContentRequest( String classid){
		setAbsoluteURI( "https://www.course-host.example/classcontent/get?class_id="+classid);
	}

	@Override
	public BaseHttpResponse createResponse(){
		return new ClassContentResponse();
	}

	@Override
	protected void fillBody( JSONObject body) throws JSONException{


	}
}
