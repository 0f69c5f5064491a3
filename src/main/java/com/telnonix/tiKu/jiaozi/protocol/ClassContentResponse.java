/*
 * Parses the content list of one class and groups it by title. Each element of the "info" array
 * becomes a ClassContent. Consecutive elements that share a title are collected into one
 * ClassDetail, and the groups are appended to listClassDetail in array order. Null JSON values
 * become "", except is_web_play, which becomes "0". Parse errors are printed and swallowed, and
 * extractBody returns true in every case.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.ClassContent;
import com.telnonix.tiKu.jiaozi.entity.ClassDetail;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassContentResponse extends BaseJSONResponse{
	public String result = "";
	public ArrayList<ClassDetail> listClassDetail;
	
	public ClassContentResponse(){
		listClassDetail = new ArrayList<ClassDetail>();
	}

	@Override
	protected boolean extractBody( JSONObject header, String body){
		try{
			JSONObject baseObject = new JSONObject( body);

			result = baseObject.getString("result_code");
			
			if (result.equals("200")) {
				// cd always holds the group being filled. It is added to the list only when the
				// title changes or after the loop ends.
				ClassDetail cd = new ClassDetail();
				JSONArray arry = baseObject.getJSONArray("info");
				String tmpTitle = "";
				for( int i = 0; i < arry.length(); i++){
					JSONObject obj = arry.getJSONObject(i);

					ClassContent cc = new ClassContent();
					cc.title = obj.isNull("title") ? "" : obj.getString("title");
					
					cc.id = obj.isNull("id") ? "" : obj.getString("id");

					cc.class_id = obj.isNull("class_id") ? "" : obj.getString("class_id");

					cc.class_title = obj.isNull("class_title") ? "" : obj.getString("class_title");

					cc.title = obj.isNull("title") ? "" : obj.getString("title");

					cc.subtitle = obj.isNull("subtitle") ? "" : obj.getString("subtitle");
					
					cc.iswebplay = obj.isNull("is_web_play") ? "0" : obj.getString("is_web_play");
					
					cc.url = obj.isNull("url") ? "" : obj.getString("url");
					
					cc.imgurl = obj.isNull("imgurl") ? "" : obj.getString("imgurl");
					
					cc.start = obj.isNull("start") ? "" : obj.getString("start");
					
					cc.end = obj.isNull("end") ? "" : obj.getString("end");
					
					cc.view = obj.isNull("view") ? "" : obj.getString("view");
					
					cc.comment = obj.isNull("comment") ? "" : obj.getString("comment");
					
					cc.like = obj.isNull("like") ? "" : obj.getString("like");
					
					cc.is_free = obj.isNull("is_free") ? "" : obj.getString("is_free");
					
					cc.is_valid = obj.isNull("is_valid") ? "" : obj.getString("is_valid");

					cc.creat_time = obj.isNull("creat_time") ? "" : obj.getString("creat_time");
					
					cc.ydlesson_id = obj.isNull("ydlesson_id") ? "" : obj.getString("ydlesson_id");
					
					
					// a new title starts a new group of contents
					if(!cc.title.equals(tmpTitle) && !tmpTitle.equals("") ){
						// Example: titles A, A, B. The two A items go into the first group. B
						// differs from tmpTitle "A", so that group is closed with title A and B
						// opens a new one. The item that changes the title always lands in the new
						// group. Non-adjacent repeats such as A, B, A give three groups. An empty
						// title never starts a group, so the item after an empty-titled one joins
						// its group.
						if( cd != null){
							cd.title = tmpTitle;
							listClassDetail.add( cd);
							cd = new ClassDetail();
						}
						
						cd.classContentList.add( cc);
					}
					else{
						cd.classContentList.add( cc);
					}
					
					tmpTitle = cc.title;
				}
				
				// Closes the last open group with the last title seen. With an empty info array,
				// this still adds one ClassDetail with an empty title and no contents.
				cd.title = tmpTitle;
				listClassDetail.add( cd);
				
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		
		return true;
	}
}
