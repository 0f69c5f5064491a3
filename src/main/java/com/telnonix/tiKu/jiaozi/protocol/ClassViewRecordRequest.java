package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.AMapLocalParam;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a view of a class. phone and class_id go into the query without encoding; class_name and
 * the location text are encoded.
 */
public class ClassViewRecordRequest extends BaseJSONRequest {
	public ClassViewRecordRequest( String phone, String class_id, String class_name){

		// location parameters are only sent when a position is known
		if( AMapLocalParam.mLocationLat == 0 || AMapLocalParam.mLocationlng == 0){

			setAbsoluteURI( "https://www.course-host.example/myclass/view?phone="+phone+"&class_id="+class_id
					+"&class_name="+Uri.encode(class_name)+"&format=json&userfrom=jiaozi_"+ DataManager.Instance().channel+"_8.439.0910&platiform=android");
		}
		else{
			// A zero in either coordinate counts as no position.
			setAbsoluteURI( "https://www.course-host.example/myclass/view?phone="+phone+"&class_id="+class_id
					+"&class_name="+Uri.encode(class_name)+"&format=json&userfrom=jiaozi_"+ DataManager.Instance().channel+"_8.439.0910&latitude=" + AMapLocalParam.mLocationLat + "&longitude=" + AMapLocalParam.mLocationlng + "&location=" + Uri.encode(AMapLocalParam.mLocationDes)+"&platiform=android");
		}
	}

	@Override
	public BaseHttpResponse createResponse(){
		return new ClassViewRecordResponse();
	}

	@Override
	protected void fillBody( JSONObject body) throws JSONException{

	}
}
