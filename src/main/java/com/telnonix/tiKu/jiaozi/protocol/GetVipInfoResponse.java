/*
 * Reads result and vipEndTime as text from the reply root's direct children. A missing tag leaves
 * its field null; extraction itself never fails.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseXMLResponse;
import com.telnonix.tiKu.jiaozi.frame.util.Utility;
import com.telnonix.tiKu.jiaozi.frame.util.kXMLElement;

/** GetVipInfoRequest's reply */
public class GetVipInfoResponse extends BaseXMLResponse {
	public String result;
	public String vipEndTime;

	@Override
	protected boolean extractBody(kXMLElement header, kXMLElement body) {
		result = Utility.getSubTagContent(body, "result");
		vipEndTime = Utility.getSubTagContent(body, "vipEndTime");
		return true;
	}
}
