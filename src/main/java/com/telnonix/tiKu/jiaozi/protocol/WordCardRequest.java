package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WordCardRequest extends BaseJSONRequest
{
	String word = "";

	/**
	 * Looks up a word in the iciba dictionary in JSON form.
	 */
	public WordCardRequest(String word)
	{
		this.word = word;
		// word is URL encoded so spaces or "&" stay inside the w parameter.
		setAbsoluteURI("http://dict-co.iciba.com/api/dictionary.php?w=" + encodeWord(word) + "&key=YOUR_ICIBA_KEY&type=json");
	}

	private static String encodeWord(String s)
	{
		try
		{
			return URLEncoder.encode(s, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			return s;
		}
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
