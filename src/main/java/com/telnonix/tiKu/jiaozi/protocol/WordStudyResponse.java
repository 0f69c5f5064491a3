/*
 * Treats every reply as success without parsing it, so result stays "" and listWordInfo stays
 * empty for callers that read them.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.Word;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class WordStudyResponse extends BaseJSONResponse {
	public String result = "";

	public ArrayList<Word> listWordInfo = new ArrayList<Word>();

	@Override
	protected boolean extractBody(JSONObject headerElement,
			String bodyElementString) {
		return true;
	}

}
