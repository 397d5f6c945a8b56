/*
 * Static helpers that ask the Android package and activity managers about apps and processes: find
 * a package's content provider by authority, resolve the current process name, read the process a
 * service declares, and list services that answer an intent, optionally filtered by a permission.
 * The current process name is cached in a static field once found. Every method catches any
 * Throwable and falls back to null, an empty string or the list built so far.
 */
package cn.jiguang.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.core.ContextHelper;
import cn.jiguang.log.Logger;

public final class AndroidUtil {

	/**
	 * Set only when a running process with this pid is found; while null or empty, each call
	 * repeats the lookup.
	 */
	private static String processName;

	/**
	 * Returns the first provider whose authority equals the given one, or null when any argument
	 * is null or empty, the package has no providers, nothing matches, or the package lookup
	 * throws.
	 */
	public static ProviderInfo findProvider(Context context, String packageName, String authority) {
	    ProviderInfo providerInfo = null;
	    int flags = PackageManager.GET_PROVIDERS;
	    if ((context != null) && (!TextUtils.isEmpty(packageName)) && (!TextUtils.isEmpty(authority))) {
	        try {
	            PackageInfo pkg = context.getPackageManager().getPackageInfo(packageName, flags);
	            if ((pkg.providers == null) || (pkg.providers.length == 0)) {
	            	return providerInfo;
	            }
	            ProviderInfo[] providers = pkg.providers;
	            int j = providers.length;
	            for (int k = 0; k < j; k++) {
	            	ProviderInfo appProviderInfo = providers[k];
	                if (authority.equals(appProviderInfo.authority)) {
	                	providerInfo = appProviderInfo;
	                    break;
	                }
	            }
	        } catch (Throwable e) {
	        	providerInfo = null;
	        }
	    }
	    
	    return providerInfo;
	}
	
	public static String getCurrentProcessName(Context context) {
		if (!TextUtils.isEmpty(processName)) {
			return processName;
		}

		try {
			Context mContext = ContextHelper.getAppContext(context);
			
			ActivityManager activityManager = null;
			
			if (mContext != null){
				activityManager = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
			}

			if (activityManager != null) {
				int myPid = android.os.Process.myPid();
				// Only the entry whose pid equals this process's pid is taken; if none matches,
				// the cache stays unset and null is returned.
				for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
					if (processInfo.pid == myPid) {
						processName = processInfo.processName;
						break;
					}
				}
			}

		} catch (Throwable e) {
			Logger.error("AndroidUtil", "#unexcepted - getCurProcessName failed:" + e.getMessage());
		}

		return processName;
	}
	
	/**
	 * Reads the process name from the service's manifest entry in this app's own package,
	 * returning an empty string on any failure, such as an unknown service class.
	 */
	public static String getServiceProcessName(Context context, String service) {
		try {
			PackageManager pkg = context.getPackageManager();
			ComponentName comp = new ComponentName(context.getPackageName(), service);
			ServiceInfo sInfo = pkg.getServiceInfo(comp, PackageManager.GET_META_DATA);

			Logger.debug("AndroidUtil", "process name:" + sInfo.processName);
			return sInfo.processName;
		} catch (Throwable e) {
			return "";
		}
	}
	
	public static List<String> queryServiceNames(Context context, Intent intent, String permission) {
		List<String> names = new ArrayList<String>();
		try {
			List<ResolveInfo> list = context.getPackageManager().queryIntentServices(intent, 0);
			PackageManager pkgMgr = context.getPackageManager();
			for (ResolveInfo info : list) {
				if (info.serviceInfo == null)
					continue;

				String name = info.serviceInfo.name;
				if (TextUtils.isEmpty(name)) {
					continue;
				}
				// keep only services whose package holds the given permission, if one is given
				boolean permitted = true;
				// A null or empty permission skips the check, so every named service is kept.
				if ((!TextUtils.isEmpty(permission)) && (pkgMgr.checkPermission(permission,
						info.serviceInfo.packageName) != PackageManager.PERMISSION_GRANTED)) {
					permitted = false;
				}
				if (permitted) {
					names.add(name);
				}
			}
		} catch (Throwable e) {
		}
		
		// If the query throws, the names gathered before the failure are still returned.
		return names;

	}

}
