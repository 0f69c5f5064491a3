/*
 * Parses the reply to a content view report. Only result_code is read, into result. On "200"
 * nothing else is taken, so listClassDetail stays empty. JSON errors are printed, and extractBody
 * still returns true.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.ClassDetail;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassContentViewRecordResponse extends BaseJSONResponse{
	public String result = "";
	public ArrayList<ClassDetail> listClassDetail;
	
	public ClassContentViewRecordResponse(){
		listClassDetail = new ArrayList<ClassDetail>();
	}

	@Override
	protected boolean extractBody( JSONObject header, String body){
		try{
			JSONObject baseObject = new JSONObject( body);

			result = baseObject.getString("result_code");
			if (result.equals("200")) {
				
			}

		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		
		return true;
	}
}
