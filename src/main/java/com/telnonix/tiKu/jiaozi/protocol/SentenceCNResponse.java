/*
 * Parses translated sentences and writes each translation straight into the shared sentence lists
 * held by DataManager for sections A, B and C. These lists must already be loaded before the reply
 * arrives, because nothing is created here; a translation with no matching sentence is dropped.
 * Only result is kept on the response object itself.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SentenceCNResponse extends BaseJSONResponse{

	public String result = "";
	
	@Override
	protected boolean extractBody(JSONObject header, String body) {
		try {
			JSONObject res = new JSONObject(body);
			result = res.getString("result_code");
			// Any code other than "200" leaves every section untouched.
			if (result.equals("200")){
				JSONArray info = res.getJSONArray("info");
				// These locals are overwritten on each pass, so every entry must supply all five
				// keys. A missing key throws, which stops the loop, but entries already applied
				// stay written.
				String SentenceCN = "";
				String titletime = "";
				String numberindex = "";
				String number = "";
				for (int i =0; i<info.length(); i++) {
					JSONObject SentenceCNObj = info.getJSONObject(i);
					// read only to require the field
					SentenceCNObj.getString("sentence");
					SentenceCN = SentenceCNObj.getString("sentencecn");
					titletime = SentenceCNObj.getString("titletime");
					number = SentenceCNObj.getString("number");
					numberindex = SentenceCNObj.getString("numberindex");
					
					// attach the translation to every matching sentence of sections A, B and C
					for(int t=0;t<DataManager.Instance().sectionAtext.size();t++){                 	
						for (int n=0; n<DataManager.Instance().sectionAtext.get(t).subTexts.size(); n++){
							if(titletime.equals(DataManager.Instance().sectionAtext.get(t).subTexts.get(n).TitleTime) && 
									number.equals(DataManager.Instance().sectionAtext.get(t).subTexts.get(n).Number + "") &&
									numberindex.equals(DataManager.Instance().sectionAtext.get(t).subTexts.get(n).NumberIndex + "")){
								DataManager.Instance().sectionAtext.get(t).subTexts.get(n).SentenceCN = SentenceCN;
							}
						  }
	                	}
					// The same matching is repeated for section B, so a sentence shared across
					// sections receives the translation in each.
					for(int t=0;t<DataManager.Instance().sectionBtext.size();t++){                 	
						for (int n=0; n<DataManager.Instance().sectionBtext.get(t).subTexts.size(); n++){
							if(titletime.equals(DataManager.Instance().sectionBtext.get(t).subTexts.get(n).TitleTime) && 
									number.equals(DataManager.Instance().sectionBtext.get(t).subTexts.get(n).Number + "") &&
									numberindex.equals(DataManager.Instance().sectionBtext.get(t).subTexts.get(n).NumberIndex + "")){
								DataManager.Instance().sectionBtext.get(t).subTexts.get(n).SentenceCN = SentenceCN;
							}
						  }
	                 	}
					// Section C is the last list scanned; the work per entry grows with the total
					// sentence count of all three sections.
					for(int t=0;t<DataManager.Instance().sectionCtext.size();t++){                 	
						for (int n=0; n<DataManager.Instance().sectionCtext.get(t).subTexts.size(); n++){
							if(titletime.equals(DataManager.Instance().sectionCtext.get(t).subTexts.get(n).TitleTime) && 
									number.equals(DataManager.Instance().sectionCtext.get(t).subTexts.get(n).Number + "") &&
									numberindex.equals(DataManager.Instance().sectionCtext.get(t).subTexts.get(n).NumberIndex + "")){
								DataManager.Instance().sectionCtext.get(t).subTexts.get(n).SentenceCN = SentenceCN;
							}
						  }
	                 	}
					
				}
				
			}
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		// Returns true even after a JSONException.
		return true;
	}

}
