/*
 * Holds shared constants: a server base address from which the service, login, file-download and
 * offline-database-version URLs are built by string concatenation, plus request and result codes,
 * a local database path, check-category codes, a broadcast action string and data-load status
 * codes.
 */
package com.caldelin.qhdqat.utils;

import java.io.Serializable;

public class Constant implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * IP地址
	 */
	private final static String IP = "http://203.0.113.10:8080";
	
	/*
	 * 服务地址
	 */
	public final static String URL = IP + "/wjdpa";

	/**
	 * 登录地址
	 */
	public final static String URL_LOGIN = URL + "/login";
	/**
	 * Built from IP rather than URL, so file paths sit beside the service path, not under it; the
	 * trailing slash lets URL_OFFLINE_DB append a relative path directly.
	 */
	public final static String URL_FILE = IP + "/wjSafetyFile/";//文件下载地址
	
	public final static int REQUEST_CODE = 100;
	public final static int RESPONSE_CODE = 101;
	
	public final static String DEFAULT_DB_PATH = "JyCorpM/jyinsafety.db";

	/**
	 *  日常检查
	 */
	public static final int DAILY_CHECK = 0;
	
	/**
	 * 通用型危险源
	 */
	public static final int GENAREAL_HAZARD = 1;
	
	/**
	 * 重大危险源
	 */
	public static final int MAJOR_HAZARD = 2;
	
	/**
	 * 特殊作业
	 */
	public static final int SPECIAL_TASKS = 3;
	
	/**
	 * 底层广播
	 */
	public static final String DB_DOWNLOAD_RECEIVER = "android.caldelin.dbdownloadreceiver";
	
	/**
	 * 加载底层数据成功
	 */
	public static final int LOAD_DATA_SUCCEED = -111;
	
	/**
	 * 加载底层数据失败
	 */
	public static final int LOAD_DATA_FAIL = -112;
	
	/**
	 * 离线信息版本描述文件
	 */
	public final static String URL_OFFLINE_DB = URL_FILE + "uploadfile/wjdata/aqpt_db_version.xml";

}
