/*
 * Reads "result" and "message" from a plain JSON test-record reply.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadTestRecordResponse extends BaseJSONResponse {

	public String result;
	public String message;

	@Override
	protected boolean extractBody(JSONObject headerEleemnt,String bodyElement)
	{
		try 
		{
			JSONObject json = new JSONObject(bodyElement);

			// Both keys are required. If "result" is missing, the exception leaves message null,
			// and the method returns true anyway.
			result = json.getString("result");
			message = json.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

}
