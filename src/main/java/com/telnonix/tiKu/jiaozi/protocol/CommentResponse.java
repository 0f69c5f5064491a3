/*
 * Parses an XML comment list: extractBody reads totalPage from the body, then turns each child
 * tagged row into a Comment appended to Comments, stamping every one with flag 0 and that page
 * count.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.Comment;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseXMLResponse;
import com.telnonix.tiKu.jiaozi.frame.util.Utility;
import com.telnonix.tiKu.jiaozi.frame.util.kXMLElement;

import java.util.ArrayList;
import java.util.Vector;

public class CommentResponse extends BaseXMLResponse {
	public int total;

	@Override
	protected boolean extractBody(kXMLElement headerEleemnt,
			kXMLElement bodyElement) {
		Vector elementChildren = bodyElement.getChildren();

		// This parse sits outside any try, so a non-numeric totalPage throws out of extractBody
		// before any row is read.
		total = Integer.parseInt(Utility.getSubTagContent(bodyElement,
				"totalPage"));

		for (int i = 0; i < elementChildren.size(); i++) {
			kXMLElement e = (kXMLElement) elementChildren.elementAt(i);
			if (e.getTagName().equals("row")) {
				Comment comment = new Comment();
				// Each field has its own try, so one failing field keeps its default while the
				// rest of the row is still read.
				try {
					comment.id = Integer.parseInt(Utility.getSubTagContent(e,
							"id"));
				} catch (Exception ex) {
				}
				try {
					comment.userid = Utility.getSubTagContent(e, "userId");
				} catch (Exception ex) {
				}
				try {
					comment.username = Utility.getSubTagContent(e, "userName");
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				try {
					comment.imgsrc = Utility.getSubTagContent(e, "imgSrc");
				} catch (Exception ex) {
				}
				try {
					comment.body = Utility.getSubTagContent(e, "shuoShuo");
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				try {
					comment.date = Utility.getSubTagContent(e, "createDate");
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				comment.flag = 0;
				comment.totalPage = total;
				Comments.add(comment);
			}
		}
		return true;
	}

	/**
	 * The list is never cleared, so calling extractBody twice on one instance appends the second
	 * list to the first.
	 */
	public ArrayList<Comment> Comments = new ArrayList<Comment>();

}
