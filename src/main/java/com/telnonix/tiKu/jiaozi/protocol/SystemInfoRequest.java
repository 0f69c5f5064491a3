/*
 * Builds a parameterless request for the system information entry with the fixed id 10508,
 * answered by a SystemInfoResponse. The body is left empty.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemInfoRequest extends BaseJSONRequest {

	public SystemInfoRequest() {
		super();
		this.setAbsoluteURI("https://www.exam-api.example" + "/systeminfo/get?" 
							+ "id=" + "10508" );
	}

	@Override
	public BaseHttpResponse createResponse() {
		return new SystemInfoResponse();
	}

	@Override
	protected void fillBody(JSONObject content) throws JSONException {
    }

}
