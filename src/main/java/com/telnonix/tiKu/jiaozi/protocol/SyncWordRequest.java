package com.telnonix.tiKu.jiaozi.protocol;

import android.net.Uri;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncWordRequest extends BaseJSONRequest {

	public SyncWordRequest(String memberId) {
		super();
		// Solr select query for the given memberid, appname:cet4 and testpart:listenning. rows=10
		// returns at most ten words, starting at the first.
		this.setAbsoluteURI("http://203.0.113.7:8983/solr/newwords/select?"
							+ "q=" + "memberid%3A" + Uri.encode(memberId)
							+ "%20AND%20appname%3Acet4"
							+ "%20AND%20testpart%3Alistenning"
							+ "&start=0&rows=10"
							+ "&wt=json"  
							+ "&indent=true");
	}

	@Override
	public BaseHttpResponse createResponse() {
		
		return new SyncWordResponse();
	}

	@Override
	protected void fillBody(JSONObject content) throws JSONException {
    }

}
