package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseXMLResponse;
import com.telnonix.tiKu.jiaozi.frame.util.kXMLElement;

/** WordsRequest's reply (solr XML): counts the doc elements of its result. */
public class WordsResponse extends BaseXMLResponse {
	public int total;

	@Override
	protected boolean extractBody(kXMLElement header, kXMLElement body) {
		for (kXMLElement result : body.getChildren()) {
			for (kXMLElement doc : result.getChildren()) {
				if (doc.getTagName().equals("doc")) {
					total++;
				}
			}
		}
		return true;
	}
}
