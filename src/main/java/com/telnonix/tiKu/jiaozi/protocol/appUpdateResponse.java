/*
 * Copies result and data from the JSON reply as text. optString gives "" for a missing key, so
 * only text that is not a JSON object makes parse return false.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import org.json.JSONException;
import org.json.JSONObject;

/** result "NO" means a newer version exists; data is then "url||version". */
public class appUpdateResponse extends BaseJSONResponse {
	public String result = "";
	public String data = "";

	@Override
	protected boolean extractBody(JSONObject header, String body) {
		try {
			JSONObject jObject = new JSONObject(body);
			result = jObject.optString("result");
			data = jObject.optString("data");
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
