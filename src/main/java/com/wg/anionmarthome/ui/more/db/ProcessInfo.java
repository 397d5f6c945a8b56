/*
 * Holds what is shown for one running process: its identity, icon, memory use and system flag,
 * plus a selection state.
 */
package com.wg.anionmarthome.ui.more.db;

import android.graphics.drawable.Drawable;

public class ProcessInfo {

    /**
     * The constructor does not set this, so it starts false until a caller changes it.
     */
    public boolean isSelect; //是否选中
    public String packageName; // 进程名称
    public Drawable icon; // 进程图标
    public String name; // 应用程序名称
    public int memorySize; // 进程所占的内存大小
    public boolean isSystemProcess; // 是否是系统进程

    public ProcessInfo(String packageName, Drawable icon, String name, int memorySize, boolean isSystemProcess) {
        this.packageName = packageName;
        this.icon = icon;
        this.name = name;
        this.memorySize = memorySize;
        this.isSystemProcess = isSystemProcess;
    }

}
