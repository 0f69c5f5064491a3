// Stand-in of ShareSDK (cn.sharesdk), an outside share service no registry serves: a share completes at once and reports onComplete; only the members the app calls.
package cn.sharesdk.sina.weibo;

/** Names the SinaWeibo share platform for ShareSDK.getPlatform. */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
