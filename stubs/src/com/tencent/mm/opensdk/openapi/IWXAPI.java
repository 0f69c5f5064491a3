// Stand-in of the WeChat OpenSDK (com.tencent.mm.opensdk): the app names both MINIPTOGRAM_ and MINIPROGRAM_TYPE_RELEASE, which no served version has together; only the members the app calls.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    /** Hands the request to the WeChat client; false when it could not be sent. */
    boolean sendReq(BaseReq req);
}
