// Stand-in of the WeChat OpenSDK (com.tencent.mm.opensdk): the app names both MINIPTOGRAM_ and MINIPROGRAM_TYPE_RELEASE, which no served version has together; only the members the app calls.
package com.tencent.mm.opensdk.modelbase;

/** A request handed to the WeChat client. */
public abstract class BaseReq {
    public String transaction;
}
