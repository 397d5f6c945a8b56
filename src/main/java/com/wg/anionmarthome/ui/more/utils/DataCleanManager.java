/*
 * Measures and empties the app's internal and external cache directories. The size is the sum of
 * all file lengths under both directories, found recursively and formatted with no decimals by
 * MyUtil. Clearing deletes everything inside each directory, depth first, and keeps the
 * directories themselves.
 */
package com.wg.anionmarthome.ui.more.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用缓存（内部与外部缓存目录）的大小统计与清除
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, and
        // getFolderSize counts null as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return MyUtil.formatFileSize(size, "0");
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A plain file adds its own length. Directories add up their children recursively.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File child : dir.listFiles()) {
            // Children are emptied before they are deleted, because File.delete fails on a
            // directory that still has contents.
            deleteContents(child);
            child.delete();
        }
    }
}
