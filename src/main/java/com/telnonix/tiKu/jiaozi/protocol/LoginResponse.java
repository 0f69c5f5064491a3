/*
 * Parses the JSON login reply into a new UserInfo on each extractBody call. A result_code of "200"
 * fills the user fields from info, and any other code copies errors into errorInfo. Parsing errors
 * are caught and printed, and the method returns true either way, so callers decide success from
 * result.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.UserInfo;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponse extends BaseJSONResponse {
	public UserInfo userInfo;
	public String result = "";
	public String errorInfo = "";
	@Override
	protected boolean extractBody(JSONObject headerEleemnt, String bodyElement) {
		// A new UserInfo is created on every call, so a failed or non-200 reply never leaves the
		// previous call's data in place.
		userInfo = new UserInfo();
		try {
			JSONObject jObject = new JSONObject(bodyElement);
			// If the body is not JSON or lacks result_code, result stays empty and userInfo gets
			// no parsed fields.
			result = jObject.getString("result_code");
			if (result.equals("200")) {
				JSONObject jData = jObject.getJSONObject("info");
				// isNull is true both for an absent key and for a JSON null, so either case stores
				// an empty string instead of throwing.
				userInfo.user_id = jData.isNull("user_id") ? "" : jData
						.getString("user_id");
				userInfo.phone_number = jData.isNull("phone_number") ? ""
						: jData.getString("phone_number");
				userInfo.email = jData.isNull("email") ? "" : jData
						.getString("email");
				userInfo.passwd = jData.isNull("passwd") ? "" : jData
						.getString("passwd");
				userInfo.username = jData.isNull("username") ? "" : jData
						.getString("username");
				userInfo.token = jData.isNull("token") ? "" : jData
						.getString("token");
				userInfo.nickname = jData.isNull("nickname") ? "" : jData
						.getString("nickname");
				userInfo.avatar = jData.isNull("avatar") ? "" : jData
						.getString("avatar");
				userInfo.ctime = jData.isNull("ctime") ? "" : jData
						.getString("ctime");
				userInfo.lastlogin = jData.isNull("lastlogin") ? "" : jData
						.getString("lastlogin");
				userInfo.check_code = jData.isNull("check_code") ? "" : jData
						.getString("check_code");
				userInfo.major = jData.isNull("major") ? "" : jData
						.getString("major");
				userInfo.grade = jData.isNull("grade") ? "" : jData
						.getString("grade");
				userInfo.school = jData.isNull("school") ? "" : jData
						.getString("school");
				userInfo.email = jData.isNull("email") ? "" : jData
						.getString("email");
				userInfo.mac_address = jData.isNull("mac_address") ? "" : jData
						.getString("mac_address");
				userInfo.user_agent = jData.isNull("user_agent") ? "" : jData
						.getString("user_agent");
				userInfo.score = jData.isNull("score") ? "" : jData
						.getString("score");
				userInfo.type = jData.isNull("type") ? "" : jData
						.getString("type");
				userInfo.source = jData.isNull("source") ? "" : jData
						.getString("source");
				userInfo.userfrom = jData.isNull("userfrom") ? "" : jData
						.getString("userfrom");
				userInfo.is_vip = jData.isNull("is_vip") ? "" : jData
						.getString("is_vip");
				userInfo.is_valid = jData.isNull("is_valid") ? "" : jData
						.getString("is_valid");
				userInfo.end_time = jData.isNull("end_time") ? "" : jData
						.getString("end_time");
			} else {
				// A missing errors key throws JSONException, which is caught, and errorInfo stays
				// empty.
				errorInfo = jObject.getString("errors");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}
}
