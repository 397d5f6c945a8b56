/*
 * Application subclass that only holds app-wide static settings; its constructor does nothing.
 */
package com.wg.anionmarthome.ui.bindevice.alarm.alarmUtil;

import android.app.Application;

/**
 * 应用程序Application
 */
public class AppContext extends Application
{
	public static final boolean DEBUG = false; 

	public static final int PAGE_SIZE = 10;// 默认分页大小
	public static final String UTF_8 = "UTF-8";
	/**
	 * Unlike the others, not final, so it can be changed at runtime.
	 */
	public static boolean IS_TEST_SERVER=false;

   public AppContext()
   {
	   
   }
 
 

	
}
