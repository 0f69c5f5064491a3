/*
 * Parses a study-record upload reply whose JSON object is wrapped in other text, keeping the
 * status character and the message.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadStudyRecordResponse extends BaseJSONResponse {

	public String result;
	public String message;

	private String responseString;

	@Override
	protected boolean extractBody(JSONObject headerEleemnt,String bodyElement)
	{
		try 
		{
			responseString = bodyElement.toString().trim();
			// The JSON is cut from the first "{" at index 2 or later through the last "}". A body
			// without braces makes indexOf return -1, and substring then throws the exception
			// caught below.
			JSONObject json = new JSONObject(responseString.substring(responseString.indexOf("{", 2), responseString.lastIndexOf("}") + 1));
			// The status is the single character at index 10 of the raw body, read regardless of
			// the JSON.
			result = bodyElement.charAt(10) + "";
			message = json.getString("message");
			if (result.equals("1")) 
			{

			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return true;
	}
}
