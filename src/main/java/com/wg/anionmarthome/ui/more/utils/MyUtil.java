/*
 * Two small helpers: a tap debounce that keeps one static timestamp, and a formatter that turns a
 * byte count into B, KB, MB or GB text.
 */
package com.wg.anionmarthome.ui.more.utils;

import java.text.DecimalFormat;

public class MyUtil {

    private static long lastClickTime;

    /**
     * 是否为500ms内的重复点击
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < 500;
        // Every call updates the timestamp, even a fast one, so steady taps 400 ms apart all count
        // as fast after the first.
        lastClickTime = time;
        return fast;
    }

    /**
     * 字节数转为B/KB/MB/GB文字
     *
     * @param size    字节数
     * @param pattern 数字格式，如"0"
     */
    public static String formatFileSize(long size, String pattern) {
        // With the pattern "0", 1536 bytes gives 1536/1024.0 = 1.5, which DecimalFormat rounds
        // half-even to "2", giving "2KB".
        DecimalFormat df = new DecimalFormat(pattern);
        if (size < 1024) {
            return df.format(size) + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1048576.0) + "MB";
        }
        return df.format(size / 1073741824.0) + "GB";
    }
}
