package com.telnonix.tiKu.jiaozi.view;

import android.webkit.JavascriptInterface;

/**
 * The JS bridge AllAppActivity adds under the name "android". Pages call
 * android.gestaltOrCompletion / getAssemble / backClassDetail(html, method); each call is handed to
 * the callback the activity set (on the WebView's JS thread, so the activity posts to its handler).
 */
public class JavascriptInte {

    public interface JavascriptCallback {
        void gestaltOrCompletion(String html, int method);

        void getAssemble(String html, int method);

        void backClassDetail(String html, int method);
    }

    private JavascriptCallback callback;

    public void setJavascriptCallback(JavascriptCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void gestaltOrCompletion(String html, int method) {
        if (callback != null) callback.gestaltOrCompletion(html, method);
    }

    @JavascriptInterface
    public void getAssemble(String html, int method) {
        if (callback != null) callback.getAssemble(html, method);
    }

    @JavascriptInterface
    public void backClassDetail(String html, int method) {
        if (callback != null) callback.backClassDetail(html, method);
    }
}
