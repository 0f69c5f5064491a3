/*
 * Builds a request for one page of wrongly answered questions. It is filtered by appid, phone and
 * a parent and child chapter, with every argument concatenated into the query string.
 * MyTiKuWrongListResponse parses the reply.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTiKuWrongListRequest extends BaseJSONRequest {
	/**
	 * page and per_page are written into the URI unchanged; no bounds are enforced here.
	 */
	public MyTiKuWrongListRequest(String phone,String chapter_parent_id, String chapter_id,String appid, int page, int per_page) {
		this.setAbsoluteURI("http://www.exam-api.example/app/kaoyan/getQeWrong.json?appid="+appid+
				"&phone="+phone+
				"&chapter_parent_id="+chapter_parent_id+
				"&chapter_id="+chapter_id+
				"&page="+page+
				"&per_page="+per_page);
	}
	@Override
	public BaseHttpResponse createResponse() {
		return new MyTiKuWrongListResponse();
	}

	@Override
	protected void fillBody(JSONObject bodyElement) throws JSONException {

	}

}
