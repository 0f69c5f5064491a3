/*
 * Builds a dictionary lookup for one word as a GET URI with an empty body, and pairs it with
 * WordCardResponse.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

import android.net.Uri;

public class WordCardRequest extends BaseJSONRequest
{
	/**
	 * Keeps the unencoded word on the request, while only the URI carries the encoded form.
	 */
	String word = "";

	public WordCardRequest(String word)
	{
		this.word = word;
		// word is URL encoded so spaces or "&" stay inside the w parameter.
		setAbsoluteURI("http://dict-co.iciba.com/api/dictionary.php?w=" + Uri.encode(word) + "&key=YOUR_ICIBA_KEY&type=json");
	}

	@Override
	public BaseHttpResponse createResponse()
	{
		return new WordCardResponse();
	}

	@Override
	protected void fillBody(JSONObject json) throws JSONException
	{
	}
}
