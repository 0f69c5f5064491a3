package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the test record entirely in the query string.
 */
public class UploadTestRecordRequest extends BaseJSONRequest {

	String format = "json";

	public UploadTestRecordRequest(String JsonStr,String DeviceId,String appName) {
		// JsonStr and DeviceId are appended without URL encoding, so "&" or "#" in them changes
		// the query.
		setAbsoluteURI("http://college.study-api.example/ecollege/updateTestRecord.jsp?jsonStr="+ JsonStr + "&format=" + format + "&appName="+"ToeicListening"+"&appId="+"YOUR_APP_ID"+"&DeviceId="+ DeviceId);

	}

	@Override
	public BaseHttpResponse createResponse() {
		return new UploadTestRecordResponse();
	}

	@Override
	protected void fillBody(JSONObject json) throws JSONException {
	}

}
