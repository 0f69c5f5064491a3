package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.AMapLocalParam;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckInRequest extends BaseJSONRequest{
	/**
	 * A coordinate of exactly 0.0 counts as unknown, so one zero drops all location fields. Both
	 * URLs carry the phone, channel tag and platform; the location text is appended percent-encoded.
	 */
	public CheckInRequest(String phone){
		// the location is only sent when both coordinates are known
		if(AMapLocalParam.mLocationLat != 0.0f && AMapLocalParam.mLocationlng != 0.0f)
			setAbsoluteURI("https://www.quiz-app.example/user/checkin?app=jiaozi&latitude=" + AMapLocalParam.mLocationLat + "&longitude=" + AMapLocalParam.mLocationlng + "&location=" + Uri.encode(AMapLocalParam.mLocationDes) + "&phone=" + phone + "&format=json&userfrom=jiaozi_" + DataManager.Instance().channel + "_8.439.0910&platform=android");
		else
			setAbsoluteURI("https://www.quiz-app.example/user/checkin?app=jiaozi&phone=" + phone + "&format=json&userfrom=jiaozi_" + DataManager.Instance().channel + "_8.439.0910&platform=android");
	}
	@Override
	protected void fillBody(JSONObject headerObj) throws JSONException {
		
	}
	@Override
	public BaseHttpResponse createResponse() {
		
		return new CheckInResponse();
	}

}
