/*
 * Parses a check-in reply. It reads result_code from the body text, and only when that code equals
 * "200" does it copy the fields of the "info" object into the CheckIn held in ci.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.CheckIn;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckInResponse extends BaseJSONResponse{
	public String result = "";
	public CheckIn ci;

	public CheckInResponse(){
		ci = new CheckIn();
	}

	@Override
	protected boolean extractBody( JSONObject header, String body){
		try{
			JSONObject baseObject = new JSONObject( body);

			result = baseObject.getString("result_code");

			// getInt and getString throw when a key is absent or of the wrong type. One bad key
			// therefore stops the copy partway: fields set before it keep their new values, and
			// later ones keep their defaults.
			if (result.equals("200")) {
				JSONObject obj = baseObject.getJSONObject("info");
				
				ci.id = obj.getInt("id");
				ci.phone_number = obj.getString("phone_number");
				ci.today = obj.getInt("today");
				ci.days = obj.getInt("days");
				ci.date = obj.getString("date");
				ci.infos = obj.getString("infos");
				ci.latitude = obj.getString("latitude");
				ci.longitude = obj.getString("longitude");
				ci.location = obj.getString("location");
				ci.app = obj.getString("app");
				ci.userfrom = obj.getString("userfrom");
				ci.platform = obj.getString("platform");
				ci.create_time = obj.getString("create_time");
				ci.update_time = obj.getString("update_time");
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Returns true even when parsing failed. If result_code was missing, result stays "".
		return true;
	}
}
