/*
 * Builds a signed, paged list query. The constructor stores the id and paging values, folds them
 * into the URL and sets requestId to 0, and createResponse pairs the request with
 * BlogListResponse.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;
import com.telnonix.tiKu.jiaozi.util.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class BlogListRequest extends BaseJSONRequest {
	private String id;
	private String pageNumber;
	private String pageCounts;

	public BlogListRequest(String id, String pageNumber, String pageCounts) {
		this.requestId = 0;
		this.id = id;
		this.pageNumber = pageNumber;
		this.pageCounts = pageCounts;
		new MD5();
		// The sign is the MD5 of the protocol number, the id and a fixed suffix, so for id "12"
		// the hashed text starts with "2000612". pageNumber and pageCounts are not part of the
		// signed text.
		setAbsoluteURI("http://api.learning-api.example/v2/api.iyuba?platform=android&format=json&protocol=20006&id=" + this.id + "&pageNumber=" + pageNumber +  "&sign="
				+ MD5.getMD5ofStr("20006" + this.id + "YOUR_SIGN_SALT") + "&pageCounts=" + this.pageCounts);
	}

	@Override
	protected void fillBody(JSONObject headerObj) throws JSONException {

	}

	@Override
	public BaseHttpResponse createResponse() {
		return new BlogListResponse();
	}

}
