/*
 * Maimai login callback type; adds no methods of its own to ILoginListener.
 */
package com.lorrevik.crawler.cloud.sdk.maimai;

import com.lorrevik.crawler.cloud.sdk.ILoginListener;

public interface OnMaimaiLoginListener extends ILoginListener {
}
