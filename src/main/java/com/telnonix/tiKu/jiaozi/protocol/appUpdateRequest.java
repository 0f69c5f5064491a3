/*
 * Builds the update-check GET with the installed versionCode in the query; the reply is read by
 * appUpdateResponse.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks whether a newer version than versionCode exists. */
public class appUpdateRequest extends BaseJSONRequest {
	public appUpdateRequest(int versionCode) {
		setAbsoluteURI("https://www.exam-app.example/update/check?app=jiaozi&version=" + versionCode);
	}

	@Override
	protected void fillBody(JSONObject body) throws JSONException {
	}

	@Override
	public BaseHttpResponse createResponse() {
		return new appUpdateResponse();
	}
}
