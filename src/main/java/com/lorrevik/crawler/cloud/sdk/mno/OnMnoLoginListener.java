/*
 * Operator login callbacks, with two prompts that MnoLoginAction calls for codes "CCOM3014" and
 * "CCOM3069".
 */
package com.lorrevik.crawler.cloud.sdk.mno;

import com.lorrevik.crawler.cloud.sdk.ILoginListener;

public interface OnMnoLoginListener extends ILoginListener {
  /**
   * 用户需要输入授权验证码
   */
  void onInputAuthSmsCode();

  /**
   * 用户需要输入登录验证码
   */
  void onInputLoginSmsCode();
}
