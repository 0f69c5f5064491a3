/*
 * Fetches up to ten saved words for a member from the search index as XML, filtered on member id
 * plus a fixed app name and test part. The query is already escaped, with %3A for ':' and %20 for
 * spaces, and only memberId is encoded at run time.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import android.net.Uri;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseXMLRequest;
import com.telnonix.tiKu.jiaozi.frame.util.XmlSerializer;

import java.io.IOException;

/**
 * 生词本主页，请求已生词 Request
 * 
 */
public class WordsRequest extends BaseXMLRequest {
	String word = "";

	public WordsRequest(String memberId) {
		word = "";
		this.setAbsoluteURI("http://203.0.113.10:8983/solr/newwords/select?q=memberid%3A" + Uri.encode(memberId) + "%20AND%20appname%3Acet4%20AND%20testpart%3Alistenning&start=0&rows=10&wt=xml&indent=true");
	}

	@Override
	protected void fillBody(XmlSerializer bodyElementRef) throws IOException {
	}

	@Override
	public BaseHttpResponse createResponse() {
		return new WordsResponse();
	}

}
