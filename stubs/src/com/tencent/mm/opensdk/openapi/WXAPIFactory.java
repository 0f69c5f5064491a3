// Stand-in of the WeChat OpenSDK (com.tencent.mm.opensdk): the app names both MINIPTOGRAM_ and MINIPROGRAM_TYPE_RELEASE, which no served version has together; only the members the app calls.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    /** An API handle for the app id. Without the WeChat client here, requests are logged and not sent. */
    public static IWXAPI createWXAPI(Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                Log.i("WXAPI", appId + " request not sent (no WeChat client): " + req.getClass().getSimpleName());
                return false;
            }
        };
    }
}
