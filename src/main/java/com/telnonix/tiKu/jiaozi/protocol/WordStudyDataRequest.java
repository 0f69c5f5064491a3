/*
 * Requests one page of the user's study words at a given level, with the caller choosing the page
 * size, and routes the reply to WordStudyDataResponse.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import android.net.Uri;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import org.json.JSONException;
import org.json.JSONObject;

public class WordStudyDataRequest extends BaseJSONRequest {
	public WordStudyDataRequest(String phone, int page, int pagesize, int level) {
		DataManager.Instance();
		// Only phone is escaped; the integers print as plain decimals, so page 1, pagesize 20 and
		// level 3 give page=1&per_page=20 and level=3.
		this.setAbsoluteURI("https://www.exam-words.example/word/getstudy?app=jiaozi&page="
				+ page
				+ "&per_page="
				+ pagesize
				+ "&phone="
				+ Uri.encode(phone)
				+ "&level=" + level);
	}

	@Override
	protected void fillBody(JSONObject bodyElementRef) throws JSONException {
	}

	@Override
	public BaseHttpResponse createResponse() {
		return new WordStudyDataResponse();
	}

}
