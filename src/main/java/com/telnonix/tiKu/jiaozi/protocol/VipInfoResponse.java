/*
 * Parses the VIP-info reply. On "200" it fills vi from the "info" object, and on "400" it stores
 * the error text in StrMsg.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.VipInfo;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class VipInfoResponse extends BaseJSONResponse {
	public String result = "";
	public String StrMsg = "";
	/**
	 * vi is created in the constructor, so it is never null even when the reply is not 200 and its
	 * fields stay unset.
	 */
	public VipInfo vi;

	public VipInfoResponse() {
		vi = new VipInfo();
	}

	@Override
	protected boolean extractBody(JSONObject headerEleemnt,String bodyElement) {
		try {
			JSONObject json = new JSONObject(bodyElement);
			result = json.getString("result_code");
			if (result.equals("200")) {
				JSONObject jsonObject = json.getJSONObject("info");
				// A key that is null or missing becomes "", so a partial "info" object does not
				// stop parsing.
				vi.id = jsonObject.isNull("id") ? "" : jsonObject.getString("id");
				vi.user_id = jsonObject.isNull("user_id") ? "" : jsonObject.getString("user_id");
				vi.phone_number = jsonObject.isNull("phone_number") ? "" : jsonObject.getString("phone_number");
				vi.app = jsonObject.isNull("app") ? "" : jsonObject.getString("app");
				vi.start_time = jsonObject.isNull("start_time") ? "" : jsonObject.getString("start_time");
				vi.end_time = jsonObject.isNull("end_time") ? "" : jsonObject.getString("end_time");
			} else if (result.equals("400")) {
				// A 400 reply without "errors" throws, so StrMsg stays "".
				StrMsg = json.getString("errors");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}
}
