/*
 * Accepts every XML reply as success without reading it, so word and result keep their defaults of
 * null and 0.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseXMLResponse;
import com.telnonix.tiKu.jiaozi.frame.util.kXMLElement;

public class WordUpdateResponse extends BaseXMLResponse {
	public String word;
	public int result;

	@Override
	protected boolean extractBody(kXMLElement headerElement,
			kXMLElement bodyElement) {
		return true;
	}
}
