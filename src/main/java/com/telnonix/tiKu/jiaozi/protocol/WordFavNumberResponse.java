/*
 * Parses a JSON reply into a result code string and a favourite-word count; extractBody returns
 * false when the body is not valid JSON or either key is missing or of the wrong type.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class WordFavNumberResponse extends BaseJSONResponse {
	public String result = "";

	public int wordFavNumber = 0;

	@Override
	protected boolean extractBody(JSONObject headerElement,
			String bodyElementString) {

		try {
			JSONObject jsonObject = new JSONObject(bodyElementString);
			result = jsonObject.getString("result_code");
			// org.json's getInt also accepts a numeric string such as "12"; non-numeric text
			// throws and ends parsing with false.
			wordFavNumber = jsonObject.getInt("info");
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

}
