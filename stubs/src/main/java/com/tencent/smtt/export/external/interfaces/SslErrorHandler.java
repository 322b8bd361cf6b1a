/* Stand-in for the X5 SSL error handler (no registry serves the X5 SDK); WebView backs it with the system handler. */
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();
}
