/*
 * A singleton created on first use, whose AppExit ends the app by killing its own process, so no
 * activity lifecycle callbacks run first.
 */
package com.caldelin.fmlibrary.ext.framework;

import android.content.Context;

/**
 * 应用程序管理类：用于退出应用
 */
public class AppManager {

	private static AppManager instance;

	private AppManager() {
	}

	/**
	 * 单一实例
	 */
	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * 退出应用程序
	 */
	public void AppExit(Context context) {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
