// Stand-in of ShareSDK (cn.sharesdk), an outside share service no registry serves: a share completes at once and reports onComplete; only the members the app calls.
package cn.sharesdk.tencent.qq;

/** Names the QQ share platform for ShareSDK.getPlatform. */
public class QQ {
    public static final String NAME = "QQ";
}
