/*
 * Builds a feedback request whose data travels entirely in the query string, so fillBody adds
 * nothing. The phone number and feedback text are URL-encoded, and the channel from DataManager is
 * folded into userfrom.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.AMapLocalParam;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackRequest extends BaseJSONRequest {

	/**
	 * 意见反馈接口
	 */
	public FeedBackRequest(String phoneNum, String aimFor) {
		// Location is sent only when both stored coordinates are non-zero; if either is zero,
		// latitude, longitude and the location description are all left out.
		if (AMapLocalParam.mLocationLat != 0
				&& AMapLocalParam.mLocationlng != 0)
			this.setAbsoluteURI("https://www.exam-portal.example/feedback/add?"
					+ "phone=" + Uri.encode(phoneNum) + "&support=" + Uri.encode(aimFor) + "&"
					+ "latitude=" + AMapLocalParam.mLocationLat + "&"
					+ "longitude=" + AMapLocalParam.mLocationlng + "&"
					+ "location=" + Uri.encode(AMapLocalParam.mLocationDes) + "&"
					+ "format=json&userfrom=jiaozi_"
					+ DataManager.Instance().channel+"_8.439.0910&platform=android");
		else
			this.setAbsoluteURI("https://www.exam-portal.example/feedback/add?"
					+"&phone=" + Uri.encode(phoneNum) + "&" + "support=" + Uri.encode(aimFor) + "&"
					+ "format=json&userfrom=jiaozi_"
					+ DataManager.Instance().channel+"_8.439.0910&platform=android");
	}

	@Override
	public BaseHttpResponse createResponse() {
		return new FeedBackResponse();
	}

	@Override
	protected void fillBody(JSONObject jsonSerialize) throws JSONException {
	}

}
