/*
 * Parses the list of view records returned for a class. On result_code "200", each element of the
 * "info" array is copied into a ClassContentViewRecord and appended to listClassDetail in array
 * order. Null values are read as "". Any JSONException is printed and ignored, so records added
 * before the failing element stay in the list.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.ClassContentViewRecord;
import com.telnonix.tiKu.jiaozi.entity.ClassDetail;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassContentViewRecordListResponse extends BaseJSONResponse{
	/**
	 * Holds result_code. It is package-private and stays "" when the body fails to parse or lacks
	 * the key.
	 */
	String result = "";
	public ArrayList<ClassContentViewRecord> listClassDetail;
	
	public ClassContentViewRecordListResponse(){
		listClassDetail = new ArrayList<ClassContentViewRecord>();
	}

	@Override
	protected boolean extractBody( JSONObject header, String body){
		
		
		try{
			JSONObject baseObject = new JSONObject( body);
			
			result = baseObject.getString("result_code");
			if (result.equals("200")) {
				ClassDetail cd = new ClassDetail();
				JSONArray arry = baseObject.getJSONArray("info");
				// Each record is added as soon as its eight fields are read. A throw on element i
				// therefore leaves elements 0 to i-1 in the list.
				for( int i = 0; i < arry.length(); i++){
					JSONObject obj = arry.getJSONObject(i);

					ClassContentViewRecord ccvr = new ClassContentViewRecord();
					
					ccvr.id = obj .isNull("id") ? "" : obj.getString("id") ;
					
					ccvr.class_id = obj .isNull("class_id") ? "" : obj.getString("class_id") ;
					
					ccvr.phone_number = obj .isNull("phone_number") ? "" : obj.getString("phone_number") ;
					
					ccvr.class_name = obj .isNull("class_name") ? "" : obj.getString("class_name") ;
					
					ccvr.class_sub_name = obj .isNull("class_sub_name") ? "" : obj.getString("class_sub_name") ;
					
					ccvr.title = obj .isNull("title") ? "" : obj.getString("title") ;
					
					ccvr.times= obj .isNull("times") ? "" : obj.getString("times") ;
					
					ccvr.time_record= obj .isNull("time_record") ? "" : obj.getString("time_record") ;
					
					listClassDetail.add( ccvr);
				}
			}

		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Returns true whether or not parsing succeeded. Callers must check result or the list
		// size to tell the cases apart.
		return true;
	}
}
