/*
 * Sends one word to the user's favourites through a GET URL carrying phone, token and word. The
 * URL always includes action=Add together with fixed userfrom and testpart values. The XML body
 * stays empty, and the reply is accepted without parsing.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import android.net.Uri;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseXMLRequest;
import com.telnonix.tiKu.jiaozi.frame.util.XmlSerializer;

import java.io.IOException;

/**
 * 生词提交（增加，删除）Request
 * 
 */
public class WordUpdateRequest extends BaseXMLRequest {
	public static final String MODE_INSERT = "insert";
	public static final String MODE_DELETE = "delete";

	String word;
	String groupname = "Vocab";
	String userPhone;
	String token;

	public WordUpdateRequest(String userphone, String token, String word) {
		this.userPhone = userphone;
		this.word = word;
		this.token = token;
		// The URL reads userPhone and token from the fields, so they must be assigned first, as
		// above; each value is escaped with Uri.encode.
		this.setAbsoluteURI("https://www.exam-words.example/word/fav?cellphone="
				+ Uri.encode(userPhone) + "&token=" + Uri.encode(this.token)
				+ "&userfrom=cet4&word="
				+ Uri.encode(this.word) + "&action=Add&testpart=listenning"
				+ "&platform=android");
	}

	@Override
	protected void fillBody(XmlSerializer bodyElementRef) throws IOException {

	}

	@Override
	public BaseHttpResponse createResponse() {
		return new WordUpdateResponse();
	}
}
