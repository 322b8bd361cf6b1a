package com.lorrevik.crawler.cloud.sdk.util;

import java.util.Map;
import java.util.Set;

public class MapUtils {
    public static void copyAll(Map<String, String> target, Map<String, String> source) {
        try {
            if (target != null && source != null && source.size() != 0) {
                Set<String> sets = source.keySet();
                for (String str : sets) {
                    target.put(str, source.get(str));
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
