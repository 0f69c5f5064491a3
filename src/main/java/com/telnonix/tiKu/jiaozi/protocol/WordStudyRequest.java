/*
 * Records one word in the user's study list by sending its fields, the user's isGet flag and level
 * as query parameters of a GET URL. The body is empty, and WordStudyResponse does not parse the
 * reply.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import android.net.Uri;

import com.telnonix.tiKu.jiaozi.entity.Word;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生词本记录单词 request
 * 
 * 
 */
public class WordStudyRequest extends BaseJSONRequest {

	public WordStudyRequest(Word word, int isGet, int level, String phone,
			String userid) {
		// Every text field of word is escaped; the two phonetic strings first have all spaces
		// removed, so "a b" goes out as "ab". guobiao and meibiao must therefore be non-null. The
		// word's id is sent as wid, and the DataManager channel is embedded in userfrom.
		this.setAbsoluteURI("https://www.exam-words.example/word/study?phone="
				+ Uri.encode(phone) + "&user_id=" + Uri.encode(userid) + "&wid="
				+ Uri.encode(word.id) + "&word="
				+ Uri.encode(word.body) + "&body_zh=" + Uri.encode(word.body_zh)
				+ "&usage_zh=" + Uri.encode(word.usage_zh) + "&usage_en="
				+ Uri.encode(word.usage_en) + "&guobiao="
				+ Uri.encode(word.guobiao.replace(" ", "")) + "&guobiaoaudio="
				+ Uri.encode(word.guobiaoaudio) + "&meibiao="
				+ Uri.encode(word.meibiao.replace(" ", "")) + "&meibiaoaudio="
				+ Uri.encode(word.meibiaoaudio) + "&isget=" + isGet + "&level=" + level
				+ "&app=jiaozi&platform=android&userfrom=jiaozi_"
				+ DataManager.Instance().channel + "_8.439.0910");

	}

	@Override
	protected void fillBody(JSONObject bodyElementRef) throws JSONException {

	}

	@Override
	public BaseHttpResponse createResponse() {
		return new WordStudyResponse();
	}

}
