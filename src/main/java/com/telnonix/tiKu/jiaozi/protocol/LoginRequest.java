/*
 * Builds login URIs for two flows: username and password under a caller-supplied base URL, or a
 * phone number plus either a token or a check code against a fixed endpoint. Both add the channel
 * to userfrom and attach coordinates only when both are non-zero, and LoginResponse parses the
 * reply.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.AMapLocalParam;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.util.Constant;

import org.json.JSONException;
import org.json.JSONObject;

import android.net.Uri;

/**
 * 登陆
 */
public class LoginRequest extends BaseJSONRequest {
	private String userName;
	private String password;
	public LoginRequest(String url,String name,String passward)
	{
		this.userName = name;
		this.password = passward;
		// Username and password are encoded. The url argument is prepended unchanged, so it must
		// end where the login action and its parameters can follow. Coordinates for this flow come
		// from Constant.
		if(Constant.LATITUDE!=0&&Constant.LONGITUDE!=0)
		this.setAbsoluteURI(url+("login&username="+Uri.encode(this.userName)+"&passwd="
				+ Uri.encode(password)+"&format=json&userfrom=jiaozi_"+ DataManager.Instance().channel+"_8.439.0910" + "&latitude=" + Constant.LATITUDE
				 + "&longitude=" + Constant.LONGITUDE )+"&format=json&platiform=android");
		else
			this.setAbsoluteURI(url+("login&username="+Uri.encode(this.userName)+"&passwd="
					+ Uri.encode(password)+"&format=json&userfrom=jiaozi_"+ DataManager.Instance().channel+"_8.439.0910")+"&format=json&platiform=android");
	}
	
	public LoginRequest(String userurl,String phone,String mac,String code,String x,String y,boolean isToken)
	{
		String tag="";
		// isToken picks the parameter name for code: token when true, check_code otherwise.
		if (isToken) {
			tag="&token=";
		}else {
			tag="&check_code=";
		}
		
		this.userName = userName;
		this.password = password;
		
		// This flow takes coordinates from AMapLocalParam and also sends the encoded location
		// description; phone, mac and code are inserted unencoded.
		if(AMapLocalParam.mLocationLat!=0&&AMapLocalParam.mLocationlng!=0)
		this.setAbsoluteURI("https://www.exam-portal.example/user/login?cellphone="+phone+"&mac_address="
				+ mac+ tag + code +"&format=json&userfrom=jiaozi_"+ DataManager.Instance().channel+"_8.439.0910" + "&latitude=" + AMapLocalParam.mLocationLat
				 + "&longitude=" + AMapLocalParam.mLocationlng+ "&location=" + Uri.encode(AMapLocalParam.mLocationDes) + "&platiform=android");
		else
			this.setAbsoluteURI("https://www.exam-portal.example/user/login?cellphone="+phone+"&mac_address="
					+ mac+ tag + code+"&format=json&userfrom=jiaozi_"+ DataManager.Instance().channel+"_8.439.0910"+"&platiform=android");
	}
	
	@Override
	public BaseHttpResponse createResponse() {
		return new LoginResponse();
	}

	@Override
	protected void fillBody(JSONObject jsonSerialize) throws JSONException {
	}

}
