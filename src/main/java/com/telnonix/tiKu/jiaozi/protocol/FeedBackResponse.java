/*
 * Reads a JSON reply, keeping result_code in result and copying the info object into the CheckIn
 * ci only when that code equals "200".
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.CheckIn;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackResponse extends BaseJSONResponse {
	public String result = "";
	public CheckIn ci = new CheckIn();

	@Override
	protected boolean extractBody(JSONObject headerEleemnt, String bodyElement) {
		try {
			JSONObject jObject = new JSONObject(bodyElement);
			// If the body is not JSON or has no result_code, the exception is caught below and
			// result stays empty.
			result = jObject.getString("result_code");
			if (result.equals("200")) {
				JSONObject jData = jObject.getJSONObject("info");
				// A missing key throws at its line, so fields read earlier keep their values and
				// the rest keep their CheckIn defaults.
				ci.id = jData.getInt("id");
				ci.phone_number = jData.getString("phone_number");
				ci.today = jData.getInt("today");
				ci.days = jData.getInt("days");
				ci.date = jData.getString("date");
				ci.infos = jData.getString("infos");
				ci.latitude = jData.getString("latitude");
				ci.longitude = jData.getString("longitude");
				ci.location = jData.getString("location");
				ci.app = jData.getString("app");
				ci.userfrom = jData.getString("userfrom");
				ci.platform = jData.getString("platform");
				ci.create_time = jData.getString("create_time");
				ci.update_time = jData.getString("update_time");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns true even after a parse failure, so callers must inspect result.
		return true;
	}

}
