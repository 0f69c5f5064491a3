/*
 * Rebuilds the shared DataManager.myPaidClassList from a JSON reply rather than filling a list of
 * its own. Each class_id in the info array is matched against myAllClassList, and every matching
 * entry is added. myAllClassList must be loaded first, since only classes found there can appear.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPaidClassResponse extends BaseJSONResponse {
	public String result="";
	public ArrayList<MyClass> listBanner = new ArrayList<MyClass>();

	@Override
	protected boolean extractBody(JSONObject headerEleemnt, String body) {

		try {
			JSONObject jsonObjALL = new JSONObject(body);
			this.result = jsonObjALL.getString("result_code");
			if(this.result.equals("200")){
				// Cleared only on a "200" reply, so a failed call leaves the previous paid list in
				// place.
				DataManager.Instance().myPaidClassList.clear();
				JSONArray arr2=jsonObjALL.getJSONArray("info");
				for(int i=0;i<arr2.length();i++){
					JSONObject jasonObj=arr2.getJSONObject(i);
					MyClass pageInfo = new MyClass();
					// A null class_id becomes "", which can match only an entry whose id is also
					// "".
					String myAllclassId = jasonObj.isNull("class_id") ? "" : jasonObj.getString("class_id");
					int forNum =	DataManager.Instance().myAllClassList.size();
					for(int j=0;j<forNum;j++){
						// Every match is added, so repeated class_ids in the reply give repeated
						// entries in the paid list.
						if(DataManager.Instance().myAllClassList.get(j).id.equals(myAllclassId)){
							DataManager.Instance().myPaidClassList.add(DataManager.Instance().myAllClassList.get(j));	
						}
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		return true;
	}
}
