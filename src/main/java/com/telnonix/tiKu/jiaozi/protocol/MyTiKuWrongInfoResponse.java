/*
 * Stores the reply's result_code in result. On "200" it looks up the info object, which throws a
 * JSONException if that key is absent or not an object. The exception is printed and then ignored.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.KaoyanTestInfo;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTiKuWrongInfoResponse extends BaseJSONResponse {
	public String result = "";
	public KaoyanTestInfo kaoyanTestInfo = new KaoyanTestInfo();
	@Override
	protected boolean extractBody(JSONObject headerEleemnt, String body) {
		try {
			JSONObject jsonObjALL = new JSONObject(body);
			this.result = jsonObjALL.getString("result_code");
			if (this.result.equals("200")) {
				jsonObjALL.getJSONObject("info");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Always true; result is the only sign of whether the reply was accepted.
		return true;
	}
}
