// Stand-in of ShareSDK (cn.sharesdk), an outside share service no registry serves: a share completes at once and reports onComplete; only the members the app calls.
package cn.sharesdk.wechat.friends;

/** Names the Wechat share platform for ShareSDK.getPlatform. */
public class Wechat {
    public static final String NAME = "Wechat";
}
