// Replaces blankj utilcode CleanUtils (the served 1.30 lacks deleteFilesInDir(String)).
package com.blankj.utilcode.util;

import java.io.File;

public final class CleanUtils {

    public static boolean deleteFilesInDir(String dirPath) {
        return deleteFilesInDir(new File(dirPath));
    }

    private static boolean deleteFilesInDir(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return dir.isDirectory() || !dir.exists();
        boolean deleted = true;
        for (File file : files) {
            if (file.isDirectory()) deleted &= deleteFilesInDir(file);
            // Carries on after a failed delete, where the library stops and returns false at once.
            deleted &= file.delete();
        }
        return deleted;
    }
}
