/*
 * Password-reset callbacks; onResetPwdInputExtraData gets the "CCOM4211" response fields so the
 * caller can collect input for the next round.
 */
package com.lorrevik.crawler.cloud.sdk.mno;

public interface OnMnoResetPwdListener {
  void onResetPwdSuccess();

  void onResetPwdFailure(String errorCode, String errorMessage);

  void onResetPwdInputExtraData(boolean flag1, boolean flag2, String text1, boolean flag3, int count, String text2, String errorMessage);
}
