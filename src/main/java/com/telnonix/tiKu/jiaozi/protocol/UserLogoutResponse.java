/*
 * Parses the logout reply, keeping only "result_code" as a string for the caller to compare.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.AppsInfo;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLogoutResponse extends BaseJSONResponse {
	public String result = "";
	public ArrayList<AppsInfo> listAppsInfo;

	public UserLogoutResponse() {
		listAppsInfo = new ArrayList<AppsInfo>();
	}

	@Override
	protected boolean extractBody(JSONObject headerEleemnt,String bodyElement) {
		try
		{
			JSONObject json = new JSONObject(bodyElement);
			// If the body is not JSON or lacks "result_code", result stays "" and true is still
			// returned.
			result = json.getString("result_code");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return true;
	}
}
