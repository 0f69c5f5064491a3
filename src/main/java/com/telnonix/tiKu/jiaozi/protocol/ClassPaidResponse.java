/*
 * Parses a class payment record. When result_code is "200", the five fields of the "info" object
 * are copied into classPaid, with null values read as "". Otherwise classPaid keeps the values it
 * was created with.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.ClassPaid;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassPaidResponse extends BaseJSONResponse{
	public String result = "";
	public ClassPaid classPaid;
	
	public ClassPaidResponse(){
		classPaid = new ClassPaid();
	}

	@Override
	protected boolean extractBody( JSONObject header, String body){
		try{
			JSONObject baseObject = new JSONObject( body);

			result = baseObject.getString("result_code");
			// A missing info object throws; the exception is printed and swallowed, and the method
			// returns true regardless.
			if (result.equals("200")) {
				JSONObject obj = baseObject.getJSONObject("info");

				classPaid.id = obj.isNull("id") ? "" : obj.getString("id");
				
				classPaid.user_id = obj.isNull("user_id") ? "" : obj.getString("user_id");
				
				classPaid.phone_number = obj.isNull("phone_number") ? "" : obj.getString("phone_number");
				
				classPaid.class_id = obj.isNull("class_id") ? "" : obj.getString("class_id");
				
				classPaid.is_buy = obj.isNull("is_buy") ? "" : obj.getString("is_buy");
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		
		return true;
	}
}
