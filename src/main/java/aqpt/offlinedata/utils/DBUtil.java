/*
 * Looks up the local offline database file path from the preferences that DBUpdateConfig holds.
 */
package aqpt.offlinedata.utils;

import aqpt.offlinedata.update.DBUpdateConfig;

/**
 * 离线数据库工具类
 */
public class DBUtil {

	/**
	 * 本地离线数据库文件路径（下载时保存的路径）
	 */
	public static String getLocalDBFile() {
		return DBUpdateConfig.getPreferences().getDBFilePath();
	}
}
