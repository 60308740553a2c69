/*
 * Holds the server endpoints, result codes, default database path and broadcast action shared by
 * the offline data code.
 */
package aqpt.offlinedata.utils;

public class Constants {
	private static final String IP = "http://203.0.113.10:8080";
	public static final String URL = "http://203.0.113.10:8080/wjdpa";
	public static final String URL_FILE = "http://203.0.113.10:8080/wjSafetyFile/";
	/**
	 * Built from URL, so it follows any change to it.
	 */
	public static final String URL_LOGIN = URL + "/login";
	public static final String URL_OFFLINE_DB = "http://203.0.113.10:8080/wjSafetyFile/uploadfile/wjdata/aqpt_db_version.xml";

	public static final int LOAD_DATA_SUCCEED = -111;
	public static final int LOAD_DATA_FAIL = -112;
	/**
	 * A relative path without a leading slash.
	 */
	public static final String DEFAULT_DB_PATH = "JyCorpM/jyinsafety.db";
	public static final String DB_DOWNLOAD_RECEIVER = "android.caldelin.dbdownloadreceiver";
}
