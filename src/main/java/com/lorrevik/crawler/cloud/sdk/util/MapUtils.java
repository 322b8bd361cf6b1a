/*
 * Copies every entry of source into target, overwriting equal keys. Null maps or an empty source
 * change nothing, and exceptions are logged and swallowed.
 */
package com.lorrevik.crawler.cloud.sdk.util;

import java.util.Map;
import java.util.Set;

public class MapUtils {
    public static void copyAll(Map<String, String> target, Map<String, String> source) {
        try {
            if (target != null && source != null && source.size() != 0) {
                Set<String> keys = source.keySet();
                for (String key : keys) {
                    target.put(key, source.get(key));
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
