/*
 * Reads result and amount from the root's direct children. A missing tag leaves its field null;
 * once the text is XML, extraction never fails.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseXMLResponse;
import com.telnonix.tiKu.jiaozi.frame.util.Utility;
import com.telnonix.tiKu.jiaozi.frame.util.kXMLElement;

/** CheckAmountRequest's reply */
public class CheckAmountResponse extends BaseXMLResponse {
	public String result;
	public String amount;

	@Override
	protected boolean extractBody(kXMLElement header, kXMLElement body) {
		result = Utility.getSubTagContent(body, "result");
		amount = Utility.getSubTagContent(body, "amount");
		return true;
	}
}
