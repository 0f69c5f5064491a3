/*
 * Builds a profile-update request for the user identified by phone number, carrying every argument
 * in the URL query string. The JSON body stays empty, and RegistResponse parses the reply.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import android.net.Uri;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistRequest extends BaseJSONRequest {

	private String phone;
	private String userName;
	private String school;
	private String grade;
	private String major;
	private String email;
	private String img;
	/**
	 * Every argument must be non-null, because each optional one is trimmed before the blank
	 * check. A value of "  " is skipped, while "a b" is sent as a%20b through Uri.encode.
	 */
	public RegistRequest(String phone, String userName, String school,
			String grade, String major, String email, String img) {
		super();
		this.phone = phone;
		this.userName = userName;
		this.school = school;
		this.grade = grade;
		this.major = major;
		this.email = email;
		this.img = img;
		String url = "https://www.exam-api.example" + "/user/setUserInfo?cellphone=" + this.phone;
		// only non-blank fields are sent
		if(!this.userName.trim().equals("")){
			url += "&username=" + Uri.encode(this.userName);
		}
		if(!this.school.trim().equals("")){
			url += "&school=" + Uri.encode(this.school);
		}
		if(!grade.trim().equals("")){
			url += "&grade=" + Uri.encode(this.grade);
		}
		if(!major.trim().equals("")){
			url += "&major=" + Uri.encode(this.major);
		}
		if(!this.email.trim().equals("")){
			url += "&email=" + Uri.encode(this.email);
		}
		if(!this.img.trim().equals("")){
			url += "&img=" + Uri.encode(this.img);
		}
		// The fixed tail is always appended after the optional fields. For a channel of abc,
		// userfrom becomes jiaozi_abc_8.439.0910.
		url = url + "&platform=android&type=app&format=json&userfrom=jiaozi_" + DataManager.Instance().channel + "_" + "8.439.0910";
		this.setAbsoluteURI(url);
	}

	@Override
	public BaseHttpResponse createResponse() {
		return new RegistResponse();
	}

	@Override
	protected void fillBody(JSONObject content) throws JSONException {
	}

}
