/*
 * Parses a profile reply into a fresh UserInfo, copying the "info" object field by field when
 * result_code is "200" and the "errors" text otherwise. Parse failures are printed and swallowed,
 * so callers must check result rather than the return value to tell success from failure.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.UserInfo;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistResponse extends BaseJSONResponse{

	public String result = "";
	public String errorInfo = "";
	public UserInfo userInfo;
	
	@Override
	protected boolean extractBody(JSONObject header, String body) {
		// A new UserInfo is made on every call, so any fields not reached before a JSONException
		// keep whatever UserInfo starts with.
		userInfo = new UserInfo();
		try {
			JSONObject res = new JSONObject(body);
			// If result_code is missing, getString throws, the catch runs, and result keeps its ""
			// default, which never equals "200".
			result = res.getString("result_code");
			if (result.equals("200")){
				JSONObject info = res.getJSONObject("info");
				// JSON null maps to "", and a number such as 12 is read back as "12" by getString.
				// A key that is absent altogether throws, which ends the copying at that field.
				userInfo.user_id = info.isNull("user_id")?"":info.getString("user_id");
				userInfo.phone_number = info.isNull("phone_number")?"":info.getString("phone_number");
				userInfo.email = info.isNull("email")?"":info.getString("email");
				userInfo.passwd = info.isNull("passwd")?"":info.getString("passwd");
				userInfo.username = info.isNull("username")?"":info.getString("username");
				userInfo.token = info.isNull("token")?"":info.getString("token");
				userInfo.nickname = info.isNull("nickname")?"":info.getString("nickname");
				userInfo.avatar = info.isNull("avatar")?"":info.getString("avatar");
				userInfo.major = info.isNull("major")?"":info.getString("major");
				userInfo.grade = info.isNull("grade")?"":info.getString("grade");
				userInfo.school = info.isNull("school")?"":info.getString("school");
				userInfo.ctime = info.isNull("ctime")?"":info.getString("ctime");
				userInfo.lastlogin = info.isNull("lastlogin")?"":info.getString("lastlogin");
				userInfo.check_code = info.isNull("check_code")?"":info.getString("check_code");
				userInfo.mac_address = info.isNull("mac_address")?"":info.getString("mac_address");
				userInfo.user_agent = info.isNull("user_agent")?"":info.getString("user_agent");
				userInfo.score = info.isNull("score")?"":info.getString("score");
				userInfo.type = info.isNull("type")?"":info.getString("type");
				userInfo.source = info.isNull("source")?"":info.getString("source");
				userInfo.userfrom = info.isNull("userfrom")?"":info.getString("userfrom");
				userInfo.is_vip = info.isNull("is_vip")?"":info.getString("is_vip");
				userInfo.is_valid = info.isNull("is_valid")?"":info.getString("is_valid");
			}else{
				// On any non-200 code, errors must be present; otherwise the catch leaves
				// errorInfo as "".
				errorInfo = res.getString("errors");
			}
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		// Returns true whether or not parsing succeeded.
		return true;
	}
	
    
}
