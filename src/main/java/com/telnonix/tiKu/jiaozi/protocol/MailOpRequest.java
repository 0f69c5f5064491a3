/*
 * Builds mail URIs for two operations, chosen by constructor: deleting a mail by id, or inserting
 * a new mail to another user. Both replies go to MailOpResponse.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseXMLRequest;
import com.telnonix.tiKu.jiaozi.frame.util.XmlSerializer;

import java.io.IOException;
import android.net.Uri;

public class MailOpRequest extends BaseXMLRequest {

	//按邮件id删除邮件
	public MailOpRequest(String userId,String mailID)
	{
		this.setAbsoluteURI("http://apps.vendor.example/voa/updateMail.jsp?userId="+userId+"&groupName=Vendor&mod=delete"+"&id="+mailID);
	}
	
	//发邮件
	public MailOpRequest(String userId, String userName, String comments, String imgSrc, String peopleID) {		
		// Only userName and comments are URL-encoded; userId, imgSrc and peopleID go in as given.
		this.setAbsoluteURI("http://apps.vendor.example/voa/updateMail.jsp?userId="+userId+"&groupName=Vendor"+ 
				"&userName="+Uri.encode(userName)+"&imgSrc="+imgSrc+"&toGroupName=Vendor&toUserId="+peopleID+"&comment="+Uri.encode(comments)+"&mod=insert");
	}

	@Override
	protected void fillBody(XmlSerializer s) throws IOException {

	}

	@Override
	public BaseHttpResponse createResponse() {
		return new MailOpResponse();
	}

}
