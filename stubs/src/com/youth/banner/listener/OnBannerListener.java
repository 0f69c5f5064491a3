// Stand-in of the youth Banner view library (com.youth.banner 1.4.x API), which no registry serves: only the members the app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** A tap on the image at this position of the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
