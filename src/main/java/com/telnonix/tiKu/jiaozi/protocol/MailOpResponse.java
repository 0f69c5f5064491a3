/*
 * Reads result and total from an XML reply body and always reports success.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseXMLResponse;
import com.telnonix.tiKu.jiaozi.frame.util.Utility;
import com.telnonix.tiKu.jiaozi.frame.util.kXMLElement;

public class MailOpResponse extends BaseXMLResponse {
	public String result;
	public String total;

	@Override
	protected boolean extractBody(kXMLElement headerEleemnt,
			kXMLElement bodyElement) {
		result = Utility.getSubTagContent(bodyElement, "result");

		// Only total is guarded, so if reading it fails, total stays null while result is kept.
		try {
			total = Utility.getSubTagContent(bodyElement, "total");
		} catch (Exception e) {
		}
		return true;
	}
}
