// Stand-in of ShareSDK (cn.sharesdk), an outside share service no registry serves: a share completes at once and reports onComplete; only the members the app calls.
package cn.sharesdk.tencent.qzone;

/** Names the QZone share platform for ShareSDK.getPlatform. */
public class QZone {
    public static final String NAME = "QZone";
}
