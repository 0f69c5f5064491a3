package com.telnonix.tiKu.jiaozi.frame.protocol;

import org.json.JSONObject;

/** A JSON reply: the subclass reads the whole reply text as its body (it has no separate header). */
public abstract class BaseJSONResponse extends BaseHttpResponse {
	@Override
	public boolean parse(String text) {
		return extractBody(null, text);
	}

	protected abstract boolean extractBody(JSONObject header, String body);
}
