/*
 * Object exposed to web page JavaScript through @JavascriptInterface; both methods forward
 * directly to the listener given at construction, and WebView calls them on its own thread, not
 * the main thread.
 */
package com.alrolix.ytdriver.user.view;

import android.webkit.JavascriptInterface;

public class JavaScriptObject {
    private final JavaScriptListener listener;

    public JavaScriptObject(JavaScriptListener jsListener) {
        listener = jsListener;
    }

    @JavascriptInterface
    public void fun1FromAndroid(String city) {
        listener.city(city);
    }

    @JavascriptInterface
    public void cancle() {
        listener.cancle();
    }
}
