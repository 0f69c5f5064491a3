// Stand-in of the youth Banner view library (com.youth.banner 1.4.x API), which no registry serves: only the members the app calls.
package com.youth.banner;

/** Page change animations for Banner.setBannerAnimation. */
public class Transformer {
    public static final int Default = 0;
    public static final int DepthPage = 1;
}
