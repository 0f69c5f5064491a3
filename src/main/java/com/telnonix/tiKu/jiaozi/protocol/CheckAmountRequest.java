/*
 * Builds an XML-based balance check whose only input is the user id, appended unchanged to the
 * query string. fillBody writes nothing, and createResponse pairs the request with
 * CheckAmountResponse.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseXMLRequest;
import com.telnonix.tiKu.jiaozi.frame.util.XmlSerializer;

import java.io.IOException;

public class CheckAmountRequest extends BaseXMLRequest{
	public CheckAmountRequest(String userId){
		
		setAbsoluteURI("http://app.learning-api.example/pay/checkApi.jsp?userId=" + userId);
	}
	@Override
	protected void fillBody(XmlSerializer serializer) throws IOException {
		
	}
	@Override
	public BaseHttpResponse createResponse() {
		return new CheckAmountResponse();
	}

}
