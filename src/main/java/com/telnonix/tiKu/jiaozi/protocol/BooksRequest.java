/*
 * Requests the book catalogue. The URL embeds DataManager's channel as it stands when the
 * constructor runs, so a channel set later does not change a request already built. createResponse
 * pairs the request with BooksResponse.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import org.json.JSONException;
import org.json.JSONObject;

public class BooksRequest extends  BaseJSONRequest{
	public BooksRequest(){
		setAbsoluteURI("https://www.quiz-app.example/mybooks/get?app=YOUR_APP_ID&&platiform=android&userfrom=jiaozi_" + DataManager.Instance().channel + "_8.439.0910");
	}
	@Override
	protected void fillBody(JSONObject headerObj) throws JSONException {
		
	}
	@Override
	public BaseHttpResponse createResponse() {
		return new BooksResponse();
	}

}
