/*
 * Builds a request for one question's details, identified by appid, phone and question_id. The
 * values are concatenated into the query string as given, and MyTiKuWrongInfoResponse handles the
 * reply.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTiKuWrongInfoRequest extends BaseJSONRequest {
	public MyTiKuWrongInfoRequest(String phone, String question_id,
			String appid) {
		this.setAbsoluteURI("http://www.exam-api.example/app/kaoyan/getChapterQuestionDetails.json?appid="
				+ appid
				+ "&phone="
				+ phone
				+ "&question_id="
				+ question_id);
	}

	@Override
	public BaseHttpResponse createResponse() {
		return new MyTiKuWrongInfoResponse();
	}

	@Override
	protected void fillBody(JSONObject bodyElement) throws JSONException {

	}

}
