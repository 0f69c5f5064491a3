/*
 * Reports a word test to the server. The constructor flattens a WordTestInfo into a GET query with
 * user id, phone, title, counts and finished flag. createResponse pairs the request with a
 * WordTestRecordResponse that does not read the body.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import android.net.Uri;

import com.telnonix.tiKu.jiaozi.entity.WordTestInfo;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单词测试记录 request
 * 
 * 
 */
public class WordTestRecordRequest extends BaseJSONRequest {

	public WordTestRecordRequest(WordTestInfo mTestRecord) {
		// String.valueOf turns a null field into the text "null" instead of throwing; counts and
		// isFinished are appended unescaped, as Java prints them.
		this.setAbsoluteURI("https://www.exam-words.example/word/record?app=jiaozi&user_id="
				+ Uri.encode(String.valueOf(mTestRecord.user_id))
				+ "&cellphone="
				+ Uri.encode(String.valueOf(mTestRecord.phone_number))
				+ "&title="
				+ Uri.encode(String.valueOf(mTestRecord.title))
				+ "&wrongnumber="
				+ mTestRecord.wrongnumber
				+ "&testnumber="
				+ mTestRecord.testNumber
				+ "&testednumber="
				+ mTestRecord.testedNumber
				+ "&allnumber="
				+ mTestRecord.allNumber
				+ "&isfinished="
				+ mTestRecord.isFinished
				+ "&userfrom=jiaozi_" + DataManager.Instance().channel + "_8.439.0910"
				+ "&platform=android");
	}

	@Override
	protected void fillBody(JSONObject bodyElementRef) throws JSONException {
	}

	@Override
	public BaseHttpResponse createResponse() {
		return new WordTestRecordResponse();
	}
}
