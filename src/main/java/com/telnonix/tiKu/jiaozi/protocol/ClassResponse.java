/*
 * Parses the class catalogue and spreads it over shared state. Each element of the "info" array
 * becomes a MyClass. That MyClass is appended to DataManager's myAllClassList, to listBanner when
 * is_valid is "1", and, wrapped in a Banner, to the banner lists when it qualifies. Once
 * result_code has been read, the two banner lists in DataManager are cleared before the code is
 * checked, so a non-200 reply leaves them empty. Null JSON values become "". JSON errors are
 * printed, and extractBody returns true anyway.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.Banner;
import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassResponse extends BaseJSONResponse{
	public String result = "";
	public ArrayList<MyClass> listBanner;
	
	public ClassResponse(){
		listBanner = new ArrayList<MyClass>();
	}

	@Override
	protected boolean extractBody( JSONObject header, String body){
		try{
			JSONObject baseObject = new JSONObject( body);

			result = baseObject.getString("result_code");

			// Both banner lists are cleared even when the code is not "200". myAllClassList is not
			// cleared here, so repeated parses keep appending to it.
			DataManager.Instance().myBannerClassList.clear();
			DataManager.Instance().myFristBannerClassList.clear();
			if (result.equals("200")) {
				JSONArray arry = baseObject.getJSONArray("info");
				for( int i = 0; i < arry.length(); i++){
					JSONObject obj = arry.getJSONObject(i);

					MyClass mc = new MyClass();
					mc.id = obj.isNull("id") ? "" : obj.getString("id");
					mc.class_id = obj.isNull("class_id") ? "" : obj.getString("class_id");
					mc.title = obj.isNull("title") ? "" : obj.getString("title");
					mc.des = obj.isNull("des") ? "" : obj.getString("des");
					mc.price = obj.isNull("price") ? "" : obj.getString("price");
					mc.org_price = obj.isNull("org_price") ? "" : obj.getString("org_price");
					mc.object = obj.isNull("object") ? "" : obj.getString("object");
					mc.imgurl = obj.isNull("imgurl") ? "" : obj.getString("imgurl");
					mc.desurl = obj.isNull("desurl") ? "" : obj.getString("desurl");
					mc.number = obj.isNull("number") ? "" : obj.getString("number");
					mc.banner= obj.isNull("banner") ? "" : obj.getString("banner");
					mc.fristbanner = obj.isNull("fristbanner") ? "" : obj.getString("fristbanner");
					mc.type = obj.isNull("type") ? "" : obj.getString("type");
					mc.sales = obj.isNull("sales") ? "" : obj.getString("sales");
					mc.like = obj.isNull("like") ? "" : obj.getString("like");
					mc.comment = obj.isNull("comment") ? "" : obj.getString("comment");
					mc.iswebplay = obj.isNull("iswebplay") ? "" : obj.getString("iswebplay");
					mc.is_free_vip = obj.isNull("is_free_vip") ? "" : obj.getString("is_free_vip");
					mc.is_buy = obj.isNull("is_buy") ? "" : obj.getString("is_buy");
					mc.is_valid = obj.isNull("is_valid") ? "" : obj.getString("is_valid");
					mc.end_time = obj.isNull("end_time") ? "" : obj.getString("end_time");
					mc.is_web_play = obj.isNull("is_web_play") ? "" : obj.getString("is_web_play");
					mc.is_download = obj.isNull("is_download") ? "" : obj.getString("is_download");
					mc.free_vip_month = obj.isNull("free_vip_month") ? "" : obj.getString("free_vip_month");
					mc.teachers = obj.isNull("teachers") ? "" : obj.getString("teachers");
					mc.start_time= obj.isNull("start_time") ? "" : obj.getString("start_time");

					// A banner needs all three conditions: type containing "jiaozi", banner "1"
					// and is_valid "1". Example: type "jiaozi_vip", banner "1", is_valid "1" and
					// fristbanner "1" puts the same Banner object into both myFristBannerClassList
					// and myBannerClassList. With fristbanner "0", it goes only into
					// myBannerClassList.
					if(mc.type.contains("jiaozi") && mc.banner.equals("1") && mc.is_valid.equals("1")){
						Banner banner = new Banner();
						banner.name = mc.title;
						banner.imgUrl = mc.imgurl;
						banner.price = mc.price;
						banner.time = mc.start_time;
						banner.number = mc.number;
						banner.teachers = mc.teachers;
						banner.is_buy= mc.is_buy;
						// Keeps a reference to the whole MyClass, so a banner leads back to its
						// class.
						banner.mc = mc;

						if(mc.fristbanner.equals("1")){
							DataManager.Instance().myFristBannerClassList.add( banner);
						}
						DataManager.Instance().myBannerClassList.add( banner);
					}
				    
					DataManager.Instance().myAllClassList.add( mc);
					
					// listBanner takes every valid class, whether or not it became a banner.
					// Classes with any other is_valid value reach only myAllClassList.
					if(mc.is_valid.equals("1")){
						listBanner.add( mc);
					}
				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		
		return true;
	}
}
