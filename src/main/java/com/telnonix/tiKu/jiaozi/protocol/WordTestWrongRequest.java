/*
 * Submits one wrongly answered test word, with its Chinese meaning, test title and the user's id
 * and phone, as query parameters of a GET URL, and logs a readable copy of that URL.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import android.net.Uri;
import android.util.Log;

import com.telnonix.tiKu.jiaozi.entity.WordWrongInfo;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *         测试错词提交 request
 */
public class WordTestWrongRequest extends BaseJSONRequest {

	public WordTestWrongRequest(WordWrongInfo mInfo) {
		// String.valueOf sends a null field as the literal "null"; type is a fixed value rather
		// than one taken from mInfo.
		this.setAbsoluteURI("https://www.exam-words.example/word/wrong?user_id="
				+ Uri.encode(String.valueOf(mInfo.user_id)) + "&cellphone="
				+ Uri.encode(String.valueOf(mInfo.phone_number))
				+ "&title=" + Uri.encode(String.valueOf(mInfo.title))
				+ "&word=" + Uri.encode(String.valueOf(mInfo.word)) + "&wordcn="
				+ Uri.encode(String.valueOf(mInfo.wordcn)) + "&type=jiaozi" + "&userfrom=jiaozi_"
				+ DataManager.Instance().channel + "_8.439.0910"
				+ "&platform=android");
		// The logged string is unescaped and leaves out wordcn, so it differs from the real
		// request; update both strings when adding parameters.
		Log.d("WordTestWrongRequest", "https://www.exam-words.example/word/wrong?user_id="
				+ mInfo.user_id + "&cellphone=" + mInfo.phone_number
				+ "&title=" + mInfo.title + "&word=" + mInfo.word
				+ "&type=jiaozi" + "&userfrom=jiaozi_"
				+ DataManager.Instance().channel + "_8.439.0910"
				+ "&platform=android");
	}

	@Override
	protected void fillBody(JSONObject bodyElementRef) throws JSONException {
	}

	@Override
	public BaseHttpResponse createResponse() {
		return new WordTestWrongResponse();
	}

}
