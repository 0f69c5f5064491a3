/*
 * Builds a paged request with a fixed page size of 25. An empty prefix selects the plain listing
 * endpoint; any other value selects the prefix-filtered endpoint with the prefix appended
 * unencoded. PrefixResponse parses the reply.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefixRequest extends BaseJSONRequest {
	public PrefixRequest(String prefix, int idx){
		// prefix must not be null, since equals is called on it. Pass "" to get the unfiltered
		// listing.
		if(prefix.equals("")){
			this.setAbsoluteURI("https://www.exam-app.example/prefix/get?app=jiaozi&page="+idx+"&per_page=25");
		}else{
			this.setAbsoluteURI("https://www.exam-app.example/prefix/getPrefix?app=jiaozi&page="+idx+"&per_page=25&prefix="+ prefix);
		}
	}
	@Override
	public BaseHttpResponse createResponse() {
		return new PrefixResponse();
	}

	@Override
	protected void fillBody(JSONObject bodyElement) throws JSONException {
		
	}

}
