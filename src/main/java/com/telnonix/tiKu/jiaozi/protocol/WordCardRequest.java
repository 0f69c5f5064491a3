package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class WordCardRequest extends BaseJSONRequest
{
	String word = "";

	/**
	 * Looks up a word in the iciba dictionary in JSON form.
	 */
	public WordCardRequest(String word)
	{
		this.word = word;
		// word is appended without URL encoding, so spaces or "&" change the query.
		setAbsoluteURI("http://dict-co.iciba.com/api/dictionary.php?w=" + word + "&key=YOUR_ICIBA_KEY&type=json");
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
