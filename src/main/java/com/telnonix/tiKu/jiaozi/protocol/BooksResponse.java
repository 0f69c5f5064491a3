/*
 * Parses the book catalogue into MyBooks entries and refills DataManager's book banner lists from
 * it. extractBody reads result_code, clears four shared lists, and only on "200" walks info,
 * turning each item into a MyBooks. Any missing or null key becomes "". Valid items go to
 * listBooks, and valid banner items also become Banner objects in the shared lists.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.Banner;
import com.telnonix.tiKu.jiaozi.entity.MyBooks;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BooksResponse extends BaseJSONResponse{
	public String result = "";
	/**
	 * Holds only items whose is_valid is "1"; it is empty, not null, when the code is not "200".
	 */
	public ArrayList<MyBooks> listBooks = null;
	public BooksResponse() {
		listBooks = new ArrayList<MyBooks>();
	}
	@Override
	protected boolean extractBody(JSONObject headerElement, String bodyElement) {
		
		try {
			JSONObject mObject = new JSONObject(bodyElement);		
			result = mObject.getString("result_code");
			// Cleared after result_code is read but before it is checked, so a non-200 reply
			// empties all four lists, while a body without result_code leaves them as they were.
			// The two class lists are only cleared here, never filled.
			DataManager.Instance().myBannerClassList.clear();
			DataManager.Instance().myFristBannerClassList.clear();
			DataManager.Instance().myBannerBooksList.clear();
			DataManager.Instance().myFristBannerBooksList.clear();
			if (result.equals("200")) {
				JSONArray mArray = mObject.getJSONArray("info");
				for (int i = 0; i < mArray.length(); i++) {
					JSONObject itemObj = mArray.getJSONObject(i);
					MyBooks mb = new MyBooks();
					// isNull is true for an absent key or a JSON null, so these reads do not throw
					// for missing fields and the equals checks below never see null.
					mb.id = itemObj.isNull("id")?"":itemObj.getString("id");
					mb.title = itemObj.isNull("title")?"":itemObj.getString("title");
					mb.subtitle = itemObj.isNull("subtitle")?"":itemObj.getString("subtitle");
					mb.des = itemObj.isNull("des")?"":itemObj.getString("des");
					mb.price = itemObj.isNull("price")?"":itemObj.getString("price");
					mb.org_price = itemObj.isNull("org_price")?"":itemObj.getString("org_price");
					mb.desurl = itemObj.isNull("desurl")?"":itemObj.getString("desurl");
					mb.payurl = itemObj.isNull("payurl")?"":itemObj.getString("payurl");
					mb.banner = itemObj.isNull("banner")?"":itemObj.getString("banner");
					mb.fristbanner = itemObj.isNull("fristbanner")?"":itemObj.getString("fristbanner");
					mb.number = itemObj.isNull("number")?"":itemObj.getString("number");
					mb.imgurl = itemObj.isNull("imgurl")?"":itemObj.getString("imgurl");
					mb.sales = itemObj.isNull("sales")?"":itemObj.getString("sales");
					mb.like = itemObj.isNull("like")?"":itemObj.getString("like");
					mb.comment = itemObj.isNull("comment")?"":itemObj.getString("comment");
					mb.is_buy = itemObj.isNull("is_buy")?"":itemObj.getString("is_buy");
					mb.type = itemObj.isNull("type")?"":itemObj.getString("type");
					mb.order = itemObj.isNull("order")?"":itemObj.getString("order");
					mb.is_valid = itemObj.isNull("is_valid")?"":itemObj.getString("is_valid");					
					mb.end_time = itemObj.isNull("end_time")?"":itemObj.getString("end_time");		
					// Example: banner "1", fristbanner "1" and is_valid "1" put the same Banner in
					// both shared lists and the book in listBooks; with is_valid "0" the item goes
					// nowhere.
					if(mb.banner.equals("1") && mb.is_valid.equals("1")){
						Banner mBanner = new Banner();
						mBanner.name = mb.title;
						mBanner.imgUrl = mb.imgurl;
						mBanner.mb = mb;
						if(mb.fristbanner.equals("1")){
							DataManager.Instance().myFristBannerBooksList.add(mBanner);
						}
						DataManager.Instance().myBannerBooksList.add(mBanner);
						
					}
					if(mb.is_valid.equals("1"))					
					listBooks.add(mb);
				}
				
			}		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns true even after a JSON error; the lists keep whatever was added before it.
		return true;

	}

}
