package aqpt.offlinedata.update;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Description: 离线数据更新全局配置信息类
 */
public class DBUpdateConfig {

	/**	Context */
	public static Context appContext;
	/**是否启用Debug模式  true：启用  false：不启用  默认启用*/
	public static boolean isDebug = true;

	private static SharedPreferences sp;
	/**SP配置文件名称*/
	private static final String spName = "dbUpdateConfig";
	
	private DBUpdateConfig() { }
	
	public static DBUpdateConfig getPreferences() {
		init();
		return new DBUpdateConfig();
	}

	private static void init() {
		//初始化SP类
		sp = appContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
	}

	/** 
	 * 记录数据库当前下载状态
	 * @param isStart	true:下载进行中		false:未开始下载
	 */
	public void startDownload(boolean isStart) {
		sp.edit().putBoolean("startDownload", isStart).commit();
	}

	/** 
	 * 获取数据库当前下载状态
	 * @return	true:下载进行中	false:未下载
	 */
	public boolean isStartDownload() {
		return sp.getBoolean("startDownload", false);
	}
	
	/**
	 * 记录数据库下载结果状态
	 * @param isStart	ture:下载成功		fales:下载失败或未开始下载
	 */
	public void downloadSuccess (boolean isStart) {
		sp.edit().putBoolean("downloadSuccess", isStart).commit();
	}
	
	/**
	 * 获取下载结果状态
	 * @return	true:下载成功	false:下载失败或未开始下载
	 */
	public boolean isDownloadSuccess () {
		return sp.getBoolean("downloadSuccess", false);
	}
	

	/**
	 * 保存当前数据库版本号
	 * @param dbVersion	数据库版本号
	 */
	public void setCurrentVersion (int dbVersion) {
		sp.edit().putInt("currentVersion", dbVersion).commit();
	}
	
	/**
	 * 获取当前数据库版本号，未保存时返回-100
	 */
	public int getCurrentVersion () {
		return sp.getInt("currentVersion", -100);
	}
	
	/**
	 * 更改数据库保存路径
	 */
	public void setDBSavePath (String dbPath) {
		sp.edit().putString("dbPath", dbPath).commit();
	}

	/**
	 * 获取数据库当前保存路径
	 */
	public String getDBFilePath () {
		return sp.getString("dbPath", "JyCorpM/jyinsafety.db");
	}
}
