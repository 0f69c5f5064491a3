package com.telnonix.tiKu.jiaozi.frame.protocol;

import com.telnonix.tiKu.jiaozi.frame.util.XmlSerializer;

import java.io.IOException;

/** A request answered in XML; every parameter travels in the URL (sent as GET). */
public abstract class BaseXMLRequest extends BaseHttpRequest {
	public BaseXMLRequest() {
		super();
	}

	protected abstract void fillBody(XmlSerializer body) throws IOException;
}
