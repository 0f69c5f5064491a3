/*
 * Reads a phone-number registration reply, storing result and message and setting isRegSuccess
 * only when result is "111". JSON errors are printed and ignored, and the method still returns
 * true.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponsePhoneNumRegister extends BaseJSONResponse{

	public String resultCode;
	public String message;
	
	public boolean isRegSuccess;
	
	@Override
	protected boolean extractBody(JSONObject header, String body) {
		try {
			JSONObject res = new JSONObject(body);
			resultCode = res.getString("result");
			message = res.getString("message");
			
			// A result of "200" here counts as failure; only "111" marks success.
			if (resultCode.equals("111")){
				isRegSuccess = true;
			}else{
				isRegSuccess = false;
			}
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		return true;
	}

}
