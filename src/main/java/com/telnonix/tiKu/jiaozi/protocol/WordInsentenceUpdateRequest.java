/*
 * Builds a GET URL that adds an example sentence, with its translation and exam context, for a
 * word, and pairs the request with a response that does not read the body. The constructor stores
 * every argument in a field and appends each non-empty one as an escaped query parameter. fillBody
 * adds nothing, so all data travels in the query string. A static helper does form-style URL
 * encoding and returns an empty string for null, empty or failed input.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import android.net.Uri;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WordInsentenceUpdateRequest extends BaseJSONRequest {
	String Token = "";
	String Wordname = "";
	String Sentence = "";
	String Translation = "";
	String Compnum = "";
	String Compname = "";
	String Testpart = "";
	String Testnumber = "";

	public WordInsentenceUpdateRequest(String Token, String Wordname,
			String Sentence, String Translation, String Compnum,
			String Compname, String Testpart, String Testnumber) {
		this.Token = Token;
		this.Wordname = Wordname;
		this.Sentence = Sentence;
		this.Translation = Translation;
		this.Compnum = Compnum;
		this.Compname = Compname;
		this.Testpart = Testpart;
		this.Testnumber = Testnumber;

		// The token is always appended, even when empty, and is escaped with Uri.encode so
		// reserved characters cannot split the query.
		String mString = "http://203.0.113.10/wordsbook/solr_add_sentence.php?token="
				+ Uri.encode(Token);
		// Each optional parameter is skipped when null or empty, so with only Wordname "run" set
		// the URL ends in "?token=...&wordname=run".
		if (Wordname != null && !Wordname.equals("")) {
			mString += "&wordname=" + Uri.encode(this.Wordname, "utf-8");
		}
		if (Sentence != null && !Sentence.equals("")) {
			mString += "&sentence=" + Uri.encode(this.Sentence, "utf-8");
		}
		if (Translation != null && !Translation.equals("")) {
			mString += "&translation=" + Uri.encode(this.Translation, "utf-8");
		}
		if (Compnum != null && !Compnum.equals("")) {
			mString += "&compnum=" + Uri.encode(this.Compnum, "utf-8");
		}
		if (Compname != null && !Compname.equals("")) {
			mString += "&compname=" + Uri.encode(this.Compname, "utf-8");
		}
		if (Testpart != null && !Testpart.equals("")) {
			mString += "&testpart=" + Uri.encode(this.Testpart, "utf-8");
		}
		if (Testnumber != null && !Testnumber.equals("")) {
			mString += "&testnumber=" + Uri.encode(this.Testnumber, "utf-8");
		}
		// The URL is registered only after every parameter has been appended, so the request sends
		// the complete query.
		this.setAbsoluteURI(mString);
	}

	@Override
	protected void fillBody(JSONObject bodyElementRef) throws JSONException {

	}

	@Override
	public BaseHttpResponse createResponse() {
		return new WordInsentenceUpdateResponse();
	}

	/**
	 * URLEncoder applies form encoding, so a space becomes "+" rather than "%20"; any exception is
	 * swallowed and yields "".
	 */
	public static String toURLEncoded(String paramString) {
		if ((paramString == null) || (paramString.equals("")))
			return "";

		try {
			String str = new String(paramString.getBytes(), "UTF-8");
			str = URLEncoder.encode(str, "UTF-8");
			return str;
		} catch (Exception e) {

		}
		return "";
	}

}
