/*
 * Callbacks for a login outcome that carry no service id.
 */
package com.lorrevik.crawler.cloud.sdk;

public interface ILoginListener {

	void onLoginSuccess();
	
	void onLoginFailure(String resultCode, String resultDesc);
}
