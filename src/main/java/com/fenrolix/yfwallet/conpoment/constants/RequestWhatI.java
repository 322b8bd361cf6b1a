package com.fenrolix.yfwallet.conpoment.constants;

/**
 * 请求标识
 */
public interface RequestWhatI {
}
