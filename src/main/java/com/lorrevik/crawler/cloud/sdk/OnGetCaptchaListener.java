/*
 * Delivers a captcha image as raw bytes, or a failure code and description.
 */
package com.lorrevik.crawler.cloud.sdk;

public interface OnGetCaptchaListener {
	void onGetCaptchaSuccess(byte[] captchaImage);
	void onGetCaptchaFailure(String resultCode, String resultDesc);
}
