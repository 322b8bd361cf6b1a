/*
 * Callbacks for the final login result, each carrying the service id.
 */
package com.lorrevik.crawler.cloud.sdk;

public interface OnLoginResultListener {
	
	void onLoginSuccess(int serviceId);
	
	void onLoginFailure(String resultCode, String resultDesc, int serviceId);
}
