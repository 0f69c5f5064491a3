/*
 * Turns a study-data JSON reply into Word entities in listWordDataInfo. The reply must carry
 * result_code, and only "200" leads to reading the info array, one Word per element in order.
 * Other codes leave the list empty and still return true. Any JSON error returns false and keeps
 * the words already added.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.Word;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WordStudyDataResponse extends BaseJSONResponse {

	public String result = "";

	public ArrayList<Word> listWordDataInfo = new ArrayList<Word>();

	@Override
	protected boolean extractBody(JSONObject headerElement,
			String bodyElementString) {
		try {
			JSONObject jsonObject = new JSONObject(bodyElementString);
			result = jsonObject.getString("result_code");
			if (result.equals("200")) {
				JSONArray infoarray = jsonObject.getJSONArray("info");
				for (int i = 0; i < infoarray.length(); i++) {
					JSONObject infovalue = infoarray.getJSONObject(i);

					Word wordInfo = new Word();
					wordInfo.id = infovalue.isNull("id") ? "" : infovalue
							.getString("id");
					wordInfo.wid = infovalue.isNull("wid") ? "" : infovalue
							.getString("wid");
					// The word text is read from the "word" key but stored in body, the same field
					// WordResponse fills from "body".
					wordInfo.body = infovalue.isNull("word") ? "" : infovalue
							.getString("word");
					wordInfo.body_zh = infovalue.isNull("body_zh") ? ""
							: infovalue.getString("body_zh");
					wordInfo.usage_zh = infovalue.isNull("usage_zh") ? ""
							: infovalue.getString("usage_zh");
					wordInfo.usage_en = infovalue.isNull("usage_en") ? ""
							: infovalue.getString("usage_en");
					wordInfo.guobiao = infovalue.isNull("guobiao") ? ""
							: infovalue.getString("guobiao");
					wordInfo.guobiaoaudio = infovalue.isNull("guobiaoaudio") ? ""
							: infovalue.getString("guobiaoaudio");
					wordInfo.meibiao = infovalue.isNull("meibiao") ? ""
							: infovalue.getString("meibiao");
					wordInfo.meibiaoaudio = infovalue.isNull("meibiaoaudio") ? ""
							: infovalue.getString("meibiaoaudio");
					// The miss count is an int: a missing or null value gives 0, while a
					// non-numeric value throws and ends parsing with false.
					wordInfo.falseNumber = infovalue.isNull("number") ? 0
							: infovalue.getInt("number");
					wordInfo.jinyici = infovalue.isNull("jinyici") ? ""
							: infovalue.getString("jinyici");
					wordInfo.level = infovalue.isNull("level") ? "" : infovalue
							.getString("level");
					wordInfo.app = infovalue.isNull("app") ? "" : infovalue
							.getString("app");
					// A missing or null isget becomes 7, not 0; a numeric string such as "1" still
					// parses because getInt converts it.
					wordInfo.isGet = infovalue.isNull("isget") ? 7 : infovalue
							.getInt("isget");
					listWordDataInfo.add(wordInfo);
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
