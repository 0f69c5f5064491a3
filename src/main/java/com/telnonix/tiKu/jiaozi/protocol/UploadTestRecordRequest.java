/*
 * Sends a test record as URL query parameters in a GET-style URI, with no JSON body.
 * UploadTestRecordResponse parses the reply.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

import android.net.Uri;

public class UploadTestRecordRequest extends BaseJSONRequest {

	/**
	 * Sent as the "format" query value, which asks the service for a JSON reply.
	 */
	String format = "json";

	public UploadTestRecordRequest(String JsonStr,String DeviceId,String appName) {
		// JsonStr and DeviceId are URL encoded before being appended to the query.
		setAbsoluteURI("http://college.study-api.example/ecollege/updateTestRecord.jsp?jsonStr="+ Uri.encode(JsonStr) + "&format=" + format + "&appName="+"ToeicListening"+"&appId="+"YOUR_APP_ID"+"&DeviceId="+ Uri.encode(DeviceId));

	}

	@Override
	public BaseHttpResponse createResponse() {
		return new UploadTestRecordResponse();
	}

	@Override
	protected void fillBody(JSONObject json) throws JSONException {
	}

}
