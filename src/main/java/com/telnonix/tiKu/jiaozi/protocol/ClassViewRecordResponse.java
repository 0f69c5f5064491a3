/*
 * Parses the reply to a class view report. Only result_code is read into result. On "200" nothing
 * more is taken, so listBanner stays empty. JSON errors are printed, and extractBody returns true
 * in every case.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassViewRecordResponse extends BaseJSONResponse{
	public String result = "";
	public ArrayList<MyClass> listBanner;
	
	public ClassViewRecordResponse(){
		listBanner = new ArrayList<MyClass>();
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
