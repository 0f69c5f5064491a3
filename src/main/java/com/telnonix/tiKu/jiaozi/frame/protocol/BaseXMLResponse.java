package com.telnonix.tiKu.jiaozi.frame.protocol;

import com.telnonix.tiKu.jiaozi.frame.util.kXMLElement;

/** An XML reply: the subclass reads the document's root element as its body. */
public abstract class BaseXMLResponse extends BaseHttpResponse {
	@Override
	public boolean parse(String text) {
		kXMLElement root = kXMLElement.parse(text);
		return root != null && extractBody(null, root);
	}

	protected abstract boolean extractBody(kXMLElement header, kXMLElement body);
}
