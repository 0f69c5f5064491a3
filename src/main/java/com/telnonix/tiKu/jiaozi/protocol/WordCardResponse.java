package com.telnonix.tiKu.jiaozi.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telnonix.tiKu.jiaozi.course_video.reading.wordDetailResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import org.json.JSONObject;

public class WordCardResponse extends BaseJSONResponse
{
	public String result = "";
	public String StrMsg = "";
	public wordDetailResponse mwordDetailResponse;

	public WordCardResponse()
	{
		mwordDetailResponse = new wordDetailResponse();
	}

	/**
	 * Gson replaces the default object built in the constructor.
	 */
	@Override
	protected boolean extractBody(JSONObject headerEleemnt,String bodyElement)
	{
		Gson gson = new Gson();
		// An empty body yields null here, so the default object is kept; malformed JSON is
		// reported as a failed extraction.
		try
		{
			wordDetailResponse parsed = gson.fromJson(bodyElement, wordDetailResponse.class);
			if (parsed != null)
			{
				mwordDetailResponse = parsed;
			}
		}
		catch (JsonParseException e)
		{
			return false;
		}
		return true;
	}
}
