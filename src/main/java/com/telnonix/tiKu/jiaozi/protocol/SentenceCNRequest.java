/*
 * Builds a request for the translated sentences of one listening text, identified by titletime and
 * type. SentenceCNResponse parses the reply.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SentenceCNRequest extends BaseJSONRequest {

	/**
	 * titletime and type are appended without encoding, so they must not contain characters like &
	 * or spaces.
	 */
	public SentenceCNRequest(String titletime, String type) {
		super();
		this.setAbsoluteURI("https://www.exam-api.example" + "/listening_text/get?"
							+ "app=" + "jiaozi"
							+ "&titletime="+ titletime
							+ "&type="+ type);
	}

	@Override
	public BaseHttpResponse createResponse() {
		return new SentenceCNResponse();
	}

	@Override
	protected void fillBody(JSONObject content) throws JSONException {
    }

}
