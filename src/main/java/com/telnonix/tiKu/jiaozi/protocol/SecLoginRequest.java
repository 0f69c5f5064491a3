/*
 * Builds the login-check request that sends the token pair, operator, app key and check code in
 * the query string. When a stored location exists it sends coordinates and a description;
 * otherwise it sends the mac address. SecLoginResponse parses the reply, and the body is left
 * empty.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.AMapLocalParam;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import org.json.JSONException;
import org.json.JSONObject;

import android.net.Uri;

public class SecLoginRequest extends BaseJSONRequest {

    /**
     * Only token, optoken and the location description pass through Uri.encode; the other values
     * must already be URL-safe. The longitude and latitude parameters do not reach the URL; the
     * coordinates come from AMapLocalParam.
     */
    public SecLoginRequest(String token, String optoken,String operator, String app_id,
                           String mac_address,String check_code,String longitude,String latitude) {
        super();
        // with a known location the location is sent instead of the mac address
        if (AMapLocalParam.mLocationLat != 0.0F && AMapLocalParam.mLocationlng != 0.0F) {


            // Both stored coordinates must be nonzero. With latitude 0.0 and longitude 120.5 the
            // else branch runs and sends mac_address with no location.
            this.setAbsoluteURI("https://www.exam-api.example" + "/user/mobCheck?"
                    + "token=" + Uri.encode(token)
                    + "&opToken=" + Uri.encode(optoken)
                    + "&operator=" + operator
                    + "&appkey=" + app_id
                    + "&check_code=" + check_code
            		+ "&format=json&userfrom=jiaozi_" + DataManager.Instance().channel + "_" + "8.439.0910"
            		+ "&latitude=" + AMapLocalParam.mLocationLat
            		+ "&longitude=" + AMapLocalParam.mLocationlng
            		+ "&location=" + Uri.encode(AMapLocalParam.mLocationDes)
            		+ "&platiform=android");
        }else{

            // This branch omits latitude, longitude and location entirely.
            this.setAbsoluteURI("https://www.exam-api.example" + "/user/mobCheck?"
                    + "token=" + Uri.encode(token)
                    + "&opToken=" + Uri.encode(optoken)
                    + "&operator=" + operator
                    + "&appkey=" + app_id
                    + "&mac_address=" + mac_address
                    + "&check_code=" + check_code
                    + "&format=json&userfrom=jiaozi_" + DataManager.Instance().channel + "_" + "8.439.0910"
                    + "&platiform=android");
        }

	}

	@Override
	public BaseHttpResponse createResponse() {
		return new SecLoginResponse();
	}

	@Override
	protected void fillBody(JSONObject content) throws JSONException {
	}

}
