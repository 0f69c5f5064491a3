/*
 * Builds a request for one page of favourite questions. It is filtered by appid, phone and a
 * parent and child chapter, with each argument concatenated into the query string unchanged.
 * MyTiKuFavListResponse parses the reply.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTiKuFavListRequest extends BaseJSONRequest {
	/**
	 * page and per_page go into the URI as given; no range check is made here.
	 */
	public MyTiKuFavListRequest(String phone,String chapter_parent_id, String chapter_id,String appid, int page, int per_page) {
		this.setAbsoluteURI("http://www.exam-api.example/app/kaoyan/getQeFav.json?appid="+appid+
				"&phone="+phone+
				"&chapter_parent_id="+chapter_parent_id+
				"&chapter_id="+chapter_id+
				"&page="+page+
				"&per_page="+per_page);
	}

	@Override
	public BaseHttpResponse createResponse() {
		return new MyTiKuFavListResponse();
	}

	@Override
	protected void fillBody(JSONObject bodyElement) throws JSONException {

	}

}
