// Stand-in of the WeChat OpenSDK (com.tencent.mm.opensdk): the app names both MINIPTOGRAM_ and MINIPROGRAM_TYPE_RELEASE, which no served version has together; only the members the app calls.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXLaunchMiniProgram {
    /** Opens a WeChat mini program (userName = its id, path = page, miniprogramType = release/test/preview). */
    public static class Req extends BaseReq {
        public static final int MINIPTOGRAM_TYPE_RELEASE = 0;
        public static final int MINIPROGRAM_TYPE_RELEASE = 0;
        public static final int MINIPROGRAM_TYPE_TEST = 1;
        public static final int MINIPROGRAM_TYPE_PREVIEW = 2;
        public String userName;
        public String path;
        public int miniprogramType;
    }
}
