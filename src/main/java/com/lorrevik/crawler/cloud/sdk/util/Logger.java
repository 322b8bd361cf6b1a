/*
 * Static logging entry points for messages, info and throwables, called across the SDK.
 */
package com.lorrevik.crawler.cloud.sdk.util;

public class Logger {
    public static void logMessage(String message) {
    }

    public static void logException(Throwable throwable) {
    }

    public static void logInfo(String message) {
    }
}
