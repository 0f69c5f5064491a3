package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.UserInfo;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the mobCheck reply like RegistResponse. On result_code "200" it also reads end_time,
 * which RegistResponse does not.
 */
public class SecLoginResponse extends BaseJSONResponse{

    public String result = "";
    public String errorInfo = "";
    public UserInfo userInfo;

    @Override
    protected boolean extractBody(JSONObject header, String body) {
        // A new UserInfo is created before parsing, so callers never see null, even after an error
        // reply.
        userInfo = new UserInfo();
        try {
            JSONObject res = new JSONObject(body);
            result = res.getString("result_code");
            if (result.equals("200")){
                JSONObject info = res.getJSONObject("info");
                // A JSON null maps to "". A missing key throws, and the fields after it keep their
                // defaults.
                userInfo.user_id = info.isNull("user_id")?"":info.getString("user_id");
                userInfo.phone_number = info.isNull("phone_number")?"":info.getString("phone_number");
                userInfo.email = info.isNull("email")?"":info.getString("email");
                userInfo.passwd = info.isNull("passwd")?"":info.getString("passwd");
                userInfo.username = info.isNull("username")?"":info.getString("username");
                userInfo.token = info.isNull("token")?"":info.getString("token");
                userInfo.nickname = info.isNull("nickname")?"":info.getString("nickname");
                userInfo.avatar = info.isNull("avatar")?"":info.getString("avatar");
                userInfo.ctime = info.isNull("ctime")?"":info.getString("ctime");
                userInfo.lastlogin = info.isNull("lastlogin")?"":info.getString("lastlogin");
                userInfo.check_code = info.isNull("check_code")?"":info.getString("check_code");
                userInfo.major = info.isNull("major")?"":info.getString("major");
                userInfo.grade = info.isNull("grade")?"":info.getString("grade");
                userInfo.school = info.isNull("school")?"":info.getString("school");
                userInfo.email = info.isNull("email")?"":info.getString("email");
                userInfo.mac_address = info.isNull("mac_address")?"":info.getString("mac_address");
                userInfo.user_agent = info.isNull("user_agent")?"":info.getString("user_agent");
                userInfo.score = info.isNull("score")?"":info.getString("score");
                userInfo.type = info.isNull("type")?"":info.getString("type");
                userInfo.source = info.isNull("source")?"":info.getString("source");
                userInfo.userfrom = info.isNull("userfrom")?"":info.getString("userfrom");
                userInfo.is_vip = info.isNull("is_vip")?"":info.getString("is_vip");
                userInfo.is_valid = info.isNull("is_valid")?"":info.getString("is_valid");
                userInfo.end_time = info.isNull("end_time")?"":info.getString("end_time");
            }else{
                // If "errors" is absent this throws, and errorInfo stays "".
                errorInfo = res.getString("errors");
            }

        } catch (JSONException e) {

            // The exception is only printed. result may already hold the code even though userInfo
            // is only partly filled.
            e.printStackTrace();
        }

        // Always returns true, so parse failures must be detected from result and userInfo.
        return true;
    }

}
