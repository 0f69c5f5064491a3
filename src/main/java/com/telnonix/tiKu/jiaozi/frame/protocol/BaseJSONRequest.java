package com.telnonix.tiKu.jiaozi.frame.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/** A request answered in JSON; every parameter travels in the URL (sent as GET). */
public abstract class BaseJSONRequest extends BaseHttpRequest {
	public BaseJSONRequest() {
		super();
	}

	protected abstract void fillBody(JSONObject body) throws JSONException;
}
