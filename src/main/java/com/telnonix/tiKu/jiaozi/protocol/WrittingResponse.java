/*
 * Parses the writing list by mapping the whole JSON reply onto WriteDataResponse with Gson and
 * copying its result code and items.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.google.gson.Gson;
import com.telnonix.tiKu.jiaozi.bean.WriteDataResponse;
import com.telnonix.tiKu.jiaozi.entity.Writting;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import org.json.JSONObject;

import java.util.ArrayList;

/** WrittingRequest's reply: the writing items, the same data as the Retrofit bean WriteDataResponse. */
public class WrittingResponse extends BaseJSONResponse {
	public String result = "";
	public ArrayList<Writting> listWritting = new ArrayList<Writting>();

	@Override
	protected boolean extractBody(JSONObject header, String body) {
		// A reply Gson cannot map throws a RuntimeException, which ClientSession reports as
		// unreadable.
		WriteDataResponse data = new Gson().fromJson(body, WriteDataResponse.class);
		result = "" + data.getResult_code();
		// Missing info keeps the empty list, so listWritting is never null.
		if (data.getInfo() != null) {
			listWritting = data.getInfo();
		}
		return true;
	}
}
