/*
 * Queries the search index for the word lists of one member id, asking for JSON from offset 0, and
 * passes the user name on to the WordSynRespose it creates.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import android.net.Uri;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseXMLRequest;
import com.telnonix.tiKu.jiaozi.frame.util.XmlSerializer;

import java.io.IOException;

public class WordSynRequest extends BaseXMLRequest {

	/**
	 * Holds the UserName argument only so that createResponse can hand it to the response.
	 */
	String user;

	public WordSynRequest(String UserId, String UserName) {
		user = UserName;
		this.setAbsoluteURI("http://203.0.113.10:8983/solr/newwords_list/select?q=memberid:"
				+ Uri.encode(UserId) + "&wt=json&indent=true&start=0");
	}

	@Override
	protected void fillBody(XmlSerializer bodyElementRef) throws IOException {
	}

	@Override
	public BaseHttpResponse createResponse() {
		return new WordSynRespose(user);
	}

}
