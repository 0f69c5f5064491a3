/*
 * Parses the translation reply into Translate groups in listWritting. Items are read in order, and
 * each run of consecutive items sharing a compname becomes one Translate.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.Translate;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranslateResponse extends BaseJSONResponse
{
	public String result = "";
	/**
	 * Holds the finished groups in the order their runs appear in the "info" array.
	 */
	public ArrayList<Translate> listWritting;

	public TranslateResponse()
	{
		listWritting = new ArrayList<Translate>();
	}

	@Override
	protected boolean extractBody(JSONObject headerEleemnt, String bodyElement)
	{
		try
		{
			JSONObject json = new JSONObject(bodyElement);
			// A missing "result_code" throws before the loop, so no groups are produced.
			result = json.getString("result_code");
			// Holds the group being built; it is added when a new compname starts, the last one
			// after the loop.
			Translate tr_tmp = new Translate();

			if (result.equals("200"))
			{
				JSONArray jsonArray = json.getJSONArray("info");
				// compname is the current item's group key; lastCompname is the key of the
				// previous item, and it is "" before the first item.
				String compname = "";
				String lastCompname = "";
				// consecutive items with the same compname are merged into one Translate
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonTrans = jsonArray.getJSONObject(i);
					String Text = "", TextCN = "", Comment = "", Question = "", Senindex = "", Wechaturl = "";

					// Any null or missing field becomes "", and each "@@@" marker is turned into a
					// blank line of seven underscores.
					Text = jsonTrans.isNull("text") ? "" : jsonTrans.getString("text").replace("@@@", "_______");
					TextCN = jsonTrans.isNull("text_cn") ? "" : jsonTrans.getString("text_cn").replace("@@@", "_______");
					Comment = jsonTrans.isNull("comment") ? "" : jsonTrans.getString("comment").replace("@@@", "_______");
					Question = jsonTrans.isNull("question") ? "" : jsonTrans.getString("question").replace("@@@", "_______");
					compname = jsonTrans.isNull("compname") ? "" : jsonTrans.getString("compname");
					Wechaturl = jsonTrans.isNull("wechaturl") ? "" : jsonTrans.getString("wechaturl");
					Senindex = jsonTrans.isNull("senindex") ? "" : jsonTrans.getString("senindex");

					// An empty compname equals the initial lastCompname, so leading items with no
					// compname fall into this branch and are appended to tr_tmp.
					if (compname.trim().equals(lastCompname))
					{
						// For a compname containing "第", each later item in the run overwrites the
						// text fields, so the group keeps only the last item's text, with no index
						// prefix.
						if (compname.contains("第"))
						{
							tr_tmp.text = jsonTrans.isNull("text") ? "" : jsonTrans.getString("text").replace("@@@", "_______");
							tr_tmp.text_cn = jsonTrans.isNull("text_cn") ? "" : jsonTrans.getString("text_cn").replace("@@@", "_______");
							tr_tmp.comment = jsonTrans.isNull("comment") ? "" : jsonTrans.getString("comment").replace("@@@", "_______");
							tr_tmp.question = jsonTrans.isNull("question") ? "" : jsonTrans.getString("question").replace("@@@", "_______");
							tr_tmp.compname = jsonTrans.isNull("compname") ? "" : jsonTrans.getString("compname");
							tr_tmp.wechaturl = jsonTrans.isNull("wechaturl") ? "" : jsonTrans.getString("wechaturl");
						} else
						{
							// Otherwise each item appends a blank line, then its index, "、" and
							// its text. For example, senindex "2" and text "Go" append
							// "\r\n\r\n2、Go".
							tr_tmp.text = tr_tmp.text + "\r\n" + "\r\n" + Senindex + "、" + Text;
							tr_tmp.text_cn = tr_tmp.text_cn + "\r\n" + "\r\n" + Senindex + "、" + TextCN;
							// A "暂无" comment replaces everything gathered so far; a later real
							// comment is then appended after it.
							if (!Comment.equals("暂无"))
							{
								tr_tmp.comment = tr_tmp.comment + "\r\n" + "\r\n" + Comment;
							} else
							{
								tr_tmp.comment = "暂无";
							}
							tr_tmp.question = tr_tmp.question + "\r\n" + "\r\n" + Senindex + "、" + Question;
						}
					} else
					{
						// A run with an empty compname is never stored on its own. Its lines flow
						// into the next named group, or they are dropped if none follows.
						if (!lastCompname.equals(""))
						{
							listWritting.add(tr_tmp);
							tr_tmp = new Translate();
						}
						tr_tmp.text = tr_tmp.text + "\r\n" + "\r\n" + Senindex + "、" + Text;
						tr_tmp.text_cn = tr_tmp.text_cn + "\r\n" + "\r\n" + Senindex + "、" + TextCN;
						if (!Comment.equals("暂无"))
						{
							tr_tmp.comment = tr_tmp.comment + "\r\n" + "\r\n" + Comment;
						} else
						{
							tr_tmp.comment = "暂无";
						}

						tr_tmp.question = tr_tmp.question + "\r\n" + "\r\n" + Senindex + "、" + Question;
					}
					// These fields are overwritten by every item, so a group carries the id,
					// senindex, order and other metadata of its last item.
					tr_tmp.id = jsonTrans.isNull("id") ? "" : jsonTrans.getString("id");
					tr_tmp.compnum = jsonTrans.isNull("compnum") ? "" : jsonTrans.getString("compnum");
					tr_tmp.senindex = jsonTrans.isNull("senindex") ? "" : jsonTrans.getString("senindex");
					tr_tmp.compname = jsonTrans.isNull("compname") ? "" : jsonTrans.getString("compname");
					tr_tmp.wechaturl = jsonTrans.isNull("wechaturl") ? "" : jsonTrans.getString("wechaturl");
					tr_tmp.titlename = jsonTrans.isNull("titlename") ? "" : jsonTrans.getString("titlename");
					tr_tmp.categoryid = jsonTrans.isNull("categoryid") ? "" : jsonTrans.getString("categoryid");
					tr_tmp.categoryname = jsonTrans.isNull("categoryname") ? "" : jsonTrans.getString("categoryname");
					tr_tmp.imagename = jsonTrans.isNull("imagename") ? "" : jsonTrans.getString("imagename");
					tr_tmp.is_valid = jsonTrans.isNull("is_valid") ? "" : jsonTrans.getString("is_valid");
					tr_tmp.date_recorded = jsonTrans.isNull("date_recorded") ? "" : jsonTrans.getString("date_recorded");
					tr_tmp.app = jsonTrans.isNull("app") ? "" : jsonTrans.getString("app");
					tr_tmp.order = jsonTrans.isNull("order") ? "" : jsonTrans.getString("order");

					// The untrimmed compname is stored, while the test above trims only the new
					// item's name.
					lastCompname = compname;
				}
				// The group still being built is added here, because no later change of compname
				// will push it.
				if (!lastCompname.equals(""))
					listWritting.add(tr_tmp);
			}
		} catch (JSONException e)
		{
			// A JSONException drops the group in tr_tmp, keeps the groups already added, and still
			// returns true.
			e.printStackTrace();
		}
		return true;
	}
}
