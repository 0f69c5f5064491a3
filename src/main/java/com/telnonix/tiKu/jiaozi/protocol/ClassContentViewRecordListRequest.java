/*
 * Builds a GET for the view records of one class for one phone number. Both values are
 * concatenated into the query unencoded, fillBody sends nothing, and
 * ClassContentViewRecordListResponse parses the reply.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassContentViewRecordListRequest extends BaseJSONRequest  {
	public ClassContentViewRecordListRequest( String classid, String phone){
		setAbsoluteURI( "https://www.course-host.example/classcontent/getviews?phone="+phone+"&classid="+classid);
	}

	@Override
	public BaseHttpResponse createResponse(){
		return new ClassContentViewRecordListResponse();
	}

	@Override
	protected void fillBody( JSONObject body) throws JSONException{

	}
}
