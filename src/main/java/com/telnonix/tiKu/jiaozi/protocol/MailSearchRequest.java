/*
 * Builds a select-mode mail query for one user with topic 0, answered by MailSearchResponse; all
 * parameters travel in the URI and fillBody writes nothing.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseXMLRequest;
import com.telnonix.tiKu.jiaozi.frame.util.XmlSerializer;

import java.io.IOException;

public class MailSearchRequest extends BaseXMLRequest {

	public MailSearchRequest(String userId ) {

		// userId is inserted unencoded.
		this.setAbsoluteURI("http://apps.vendor.example/voa/updateMail.jsp?userId="
				+ userId + "&groupName=Vendor&mod=select&topicId=0&pageCounts=100");//取100条
	}

	@Override
	protected void fillBody(XmlSerializer s) throws IOException {

	}

	@Override
	public BaseHttpResponse createResponse() {
		return new MailSearchResponse();
	}

}
