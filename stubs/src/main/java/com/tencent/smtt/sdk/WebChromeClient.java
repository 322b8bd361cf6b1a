/* Stand-in for the X5 progress/title client (no registry serves the X5 SDK); WebView adapts the system client to it. */
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
