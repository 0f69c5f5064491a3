// Stand-in of ShareSDK's OnekeyShare share sheet (cn.sharesdk.onekeyshare), an outside share service no registry serves: show() hands the share to the service, here it completes at once; only the members the app calls.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

/** Collects what to share, then show() shares it. */
public class OnekeyShare {
    public String title, titleUrl, text, url, comment, site, siteUrl, address, imageUrl, imagePath;
    public float latitude, longitude;
    private boolean ssoDisabled;

    public void disableSSOWhenAuthorize() { ssoDisabled = true; }
    public void setTitle(String s) { title = s; }
    public void setTitleUrl(String s) { titleUrl = s; }
    public void setText(String s) { text = s; }
    public void setUrl(String s) { url = s; }
    public void setComment(String s) { comment = s; }
    public void setSite(String s) { site = s; }
    public void setSiteUrl(String s) { siteUrl = s; }
    public void setAddress(String s) { address = s; }
    public void setImageUrl(String s) { imageUrl = s; }
    public void setImagePath(String s) { imagePath = s; }
    public void setLatitude(float f) { latitude = f; }
    public void setLongitude(float f) { longitude = f; }

    public void show(Context context) {
        Log.i("OnekeyShare", "share: " + title + " " + url);
    }
}
