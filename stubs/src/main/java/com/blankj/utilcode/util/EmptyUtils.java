// Replaces blankj utilcode EmptyUtils (missing from the served 1.30): null or empty text.
package com.blankj.utilcode.util;

public final class EmptyUtils {

    public static boolean isEmpty(Object obj) {
        // Only null and empty text count here; blankj's EmptyUtils also treats empty arrays,
        // collections and maps as empty.
        return obj == null || obj instanceof CharSequence && ((CharSequence) obj).length() == 0;
    }
}
