/*
 * Parses the system-configuration reply into SystemInfo objects. The base response class calls
 * extractBody with the raw body text. A "result_code" of "200" turns each entry of the "info"
 * array into one SystemInfo, which is appended to listSystemInfo.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.SystemInfo;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemInfoResponse extends BaseJSONResponse{
	public String result = "";
	public ArrayList<SystemInfo> listSystemInfo;

	public SystemInfoResponse()
	{
		listSystemInfo = new ArrayList<SystemInfo>();
	}
	@Override
	protected boolean extractBody(JSONObject headerEleemnt,String bodyElement)
	{
		try 
		{
			JSONObject json = new JSONObject(bodyElement);
			// getString throws when "result_code" is missing, so control jumps to the catch and
			// the list stays empty.
			result = json.getString("result_code");
			if(result.equals("200"))
			{
				JSONArray jsonArray = json.getJSONArray("info");
				// This clears a list held by the DataManager singleton, and only on a 200 reply,
				// before any entries are read.
				DataManager.Instance().myFristBannerAppList.clear();
				for (int i = 0; i < jsonArray.length(); i++) 
				{
					JSONObject jsonSystem = jsonArray.getJSONObject(i);
					SystemInfo systeminfo = new SystemInfo();

					// Every key is read with getString, so one missing key throws and stops the
					// loop; entries added before it stay in the list.
					systeminfo.id = jsonSystem.getString("id");
					systeminfo.appid = jsonSystem.getString("appid");
					systeminfo.ADDes = jsonSystem.getString("ADDes");
					systeminfo.appname = jsonSystem.getString("appname");
					systeminfo.DownloadUrl = jsonSystem.getString("DownloadUrl");
					systeminfo.vipUrl = jsonSystem.getString("vipUrl");
					systeminfo.payBookUrl = jsonSystem.getString("payBookUrl");
					systeminfo.payClassUrl = jsonSystem.getString("payClassUrl");
					systeminfo.qun = jsonSystem.getString("qun");
					systeminfo.groupUin = jsonSystem.getString("groupUin");
					systeminfo.key = jsonSystem.getString("key");
					systeminfo.voaUrl = jsonSystem.getString("voaUrl");
					systeminfo.isReview = jsonSystem.getString("isReview");
					systeminfo.MiRealmUrl = jsonSystem.getString("MiRealmUrl");
					systeminfo.MiTranslateUrl = jsonSystem.getString("MiTranslateUrl");
					systeminfo.sharecontent = jsonSystem.getString("sharecontent");
					systeminfo.shareurl = jsonSystem.getString("shareurl");
					systeminfo.qundes = jsonSystem.getString("qundes");
					systeminfo.qunpsw = jsonSystem.getString("qunpsw");

					listSystemInfo.add(systeminfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The method reports success even after a JSONException, so callers must check result and
		// the list contents.
		return true;
	}
}
