/*
 * Callbacks for verifying the authorization SMS code; MnoAuthAction reports local input errors
 * with code "CCOM-1".
 */
package com.lorrevik.crawler.cloud.sdk.mno;

public interface OnMnoAuthListener {
  void onAuthSuccess();

  void onAuthFailure(String errorCode, String errorMessage);
}
