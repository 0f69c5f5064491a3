// Stand-in of the youth Banner view library (com.youth.banner 1.4.x API), which no registry serves: only the members the app calls.
package com.youth.banner;

/** Indicator styles for Banner.setBannerStyle. */
public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
}
