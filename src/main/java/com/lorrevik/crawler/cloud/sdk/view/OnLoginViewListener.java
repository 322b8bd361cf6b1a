package com.lorrevik.crawler.cloud.sdk.view;

import com.lorrevik.crawler.cloud.sdk.OnLoginResultListener;

/**
 * 登录组件监听
 */

public interface OnLoginViewListener extends OnLoginResultListener {

    /**
     * 加载页面进度
     *
     * @param progress 进度
     */
    void onLoadUrlProgress(int progress);

    /**
     * 加载页面开始
     */
    void onLoadUrlStart();

    /**
     * 加载页面结束
     */
    void onLoadUrlFinish();
}
