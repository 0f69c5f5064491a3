/*
 * Parses a page of favourite words. The raw body is logged, the status is read from "result_code",
 * and on "200" each "info" entry is appended to listWordInfo as a WordFavInfo.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import android.util.Log;

import com.telnonix.tiKu.jiaozi.entity.WordFavInfo;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WordFavListResponse extends BaseJSONResponse 
{
	public String result = "";
	/**
	 * Created in the constructor, so it is empty rather than null when the reply fails or is not
	 * 200.
	 */
	public ArrayList<WordFavInfo> listWordInfo;
	
	public WordFavListResponse()
	{
		listWordInfo = new ArrayList<WordFavInfo>();
	}
		
	@Override
	protected boolean extractBody(JSONObject headerEleemnt,String bodyElement) 
	{
		// The whole response body is written to the debug log on every call.
		Log.d("WordResponse JSON：", bodyElement);
		try 
		{
			JSONObject json = new JSONObject(bodyElement);
			result = json.getString("result_code");
			// Any other code leaves the list empty, and the method still returns true.
			if(result.equals("200"))
			{
				JSONArray jsonArray = json.getJSONArray("info");
				for(int i=0;i < jsonArray.length();i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					WordFavInfo php = new WordFavInfo();
					// isNull is true for a missing key as well as a JSON null, so both become ""
					// instead of throwing.
					php.id = jsonObject.isNull("id") ? "" : jsonObject.getString("id");
					php.phone_number = jsonObject.isNull("phone_number") ? "" : jsonObject.getString("phone_number");
					php.time_record = jsonObject.isNull("time_record") ? "" : jsonObject.getString("time_record");
					php.word = jsonObject.isNull("word") ? "" : jsonObject.getString("word");
					php.testpart = jsonObject.isNull("testpart") ? "" : jsonObject.getString("testpart");
					php.platform = jsonObject.isNull("platform") ? "" : jsonObject.getString("platform");
					php.userfrom = jsonObject.isNull("userfrom") ? "" : jsonObject.getString("userfrom");
					php.is_fav = jsonObject.isNull("is_fav") ? "" : jsonObject.getString("is_fav");	
					listWordInfo.add(php);
				}
			}
		}catch (JSONException e) 
		{
			// A JSONException partway through keeps the entries already added and still reports
			// success.
			e.printStackTrace();
		}
		return true;
	}
}
