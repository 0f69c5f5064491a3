/*
 * Builds a comment-posting URI for a topic, with every value in the query string, so fillBody
 * writes nothing. Only the comment text is encoded, by makeComment; the user id, image URL and
 * user name go in as given.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseXMLRequest;
import com.telnonix.tiKu.jiaozi.frame.util.XmlSerializer;

import java.io.IOException;
import android.net.Uri;

public class ExplainRequest extends BaseXMLRequest {

	String bbcid = "0";

	// 发表新评论的构造函数
	public ExplainRequest(String userid, String paperid, String comments,
			String imgurl, String uname) {
	
		bbcid = paperid;
		this.setAbsoluteURI("http://apps.vendor.example/voa/updateShuoShuo.jsp?userId="
				+ userid
				+ "&groupName=vendor&mod=insert&topicId="
				+ bbcid
				+ "&comment="
				+ makeComment(comments)
				+ "&imgSrc="
				+ imgurl
				+ "&userName=" + uname);
	}

	/**
	 * Builds the same query with an added toId set to shuoshuoid.
	 */
	public ExplainRequest(String userid, String paperid, String comments,
			String imgurl, String uname, int shuoshuoid) {
		bbcid = paperid;
	
		String newComment = makeComment(comments);
		this.setAbsoluteURI("http://apps.vendor.example/voa/updateShuoShuo.jsp?userId="
				+ userid
				+ "&groupName=vendor&mod=insert&topicId="
				+ bbcid
				+ "&comment="
				+ newComment
				+ "&imgSrc="
				+ imgurl
				+ "&userName=" + uname + "&toId=" + shuoshuoid);
	}

	// 用%20代替空格；只含空白的内容变为空串
	private String makeComment(String comments) {
		String result = "";
		// Whitespace-only text becomes empty; other text is used untrimmed, so leading spaces
		// survive. A null argument throws NullPointerException at trim.
		String original = comments.trim();
		if (original.equals(""))
			original = "";
		else
			original = comments;
		// Splits on single spaces and rejoins with %20: "hi there" becomes hi%20there and "a  b"
		// becomes a%20%20b. Trailing spaces vanish because split drops trailing empty pieces, and
		// empty input yields one empty piece and so an empty result.
		String[] originals = original.split(" ");
		for (int i = 0; i < originals.length - 1; i++)
			result = result + Uri.encode(originals[i]) + "%20";
		result = result + Uri.encode(originals[originals.length - 1]);
		return result;
	}

	@Override
	protected void fillBody(XmlSerializer s) throws IOException {

	}

	@Override
	public BaseHttpResponse createResponse() {
		return new ExpressionResponse();
	}

}
