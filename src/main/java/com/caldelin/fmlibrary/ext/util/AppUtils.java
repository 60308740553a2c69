/*
 * Static helpers that read this app's own version and check whether a given service class appears
 * among the running services. Both version getters go through getPackageInfo and fall back to -1
 * or null when the package lookup fails.
 */
package com.caldelin.fmlibrary.ext.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 应用信息工具类
 */
public class AppUtils {

	/** 当前版本号 */
	public static int getCurrentVersion(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? -1 : info.versionCode;
	}

	/** 当前版本名 */
	public static String getCurrentVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? null : info.versionName;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** 服务是否正在运行 */
	public static boolean isServiceWorking(Context context, Class<?> serviceClass) {
		return isServiceWorking(context, serviceClass, false);
	}

	/**
	 * 服务是否正在运行
	 * @param isShowLog 是否打印正在运行的服务
	 */
	public static boolean isServiceWorking(Context context, Class<?> serviceClass, boolean isShowLog) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for up to Integer.MAX_VALUE entries, which means every running service the system
		// reports, and matches by fully qualified class name only, not by app package.
		for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
			// With logging on, names are logged only up to the first match, because the loop
			// returns there.
			if (isShowLog) {
				Log.d("AppUtils", "running service: " + info.service.getClassName());
			}
			if (serviceClass.getName().equals(info.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

}
