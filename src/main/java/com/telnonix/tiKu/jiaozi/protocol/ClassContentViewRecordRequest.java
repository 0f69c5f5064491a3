package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.AMapLocalParam;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a view of one content item. class_name, class_sub_name, title and the location text are
 * URL-encoded; the other values go in as given.
 */
public class ClassContentViewRecordRequest extends BaseJSONRequest  {
	public ClassContentViewRecordRequest( String phone, String class_id, String class_name, String class_sub_name, String title){

		String new_class_sub_name = "";
		String new_class_name = "";
		String new_title = "";
		// If encoding throws, the values not yet encoded are sent as "".
		try {
			new_class_sub_name = URLEncoder.encode( class_sub_name, "UTF-8");
			new_class_name = URLEncoder.encode( class_name, "UTF-8");
			new_title = URLEncoder.encode( title, "UTF-8");
		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// location parameters are only sent when a position is known
		if( AMapLocalParam.mLocationLat == 0 || AMapLocalParam.mLocationlng == 0){

			// A zero in either coordinate is treated as no position, so neither coordinate is
			// sent.
			setAbsoluteURI( "https://www.course-host.example/classcontent/view?phone="+phone+"&class_id="+class_id+"&class_name="+new_class_name
					+"&class_sub_name="+new_class_sub_name+"&title="+new_title+"&format=json&userfrom=jiaozi_"+DataManager.Instance().channel+"_8.439.0910&platiform=android");
		}
		else{
			setAbsoluteURI( "https://www.course-host.example/classcontent/view?phone="+phone+"&class_id="+class_id+"&class_name="+new_class_name
					+"&class_sub_name="+new_class_sub_name+"&title="+new_title+"&format=json&userfrom=jiaozi_"+DataManager.Instance().channel+"_8.439.0910&latitude=" + AMapLocalParam.mLocationLat + "&longitude=" + AMapLocalParam.mLocationlng + "&location=" + Uri.encode(AMapLocalParam.mLocationDes)+"&platiform=android");
		}
	}

	@Override
	public BaseHttpResponse createResponse(){
		return new ClassContentViewRecordResponse();
	}

	@Override
	protected void fillBody( JSONObject body) throws JSONException{

	}
}
