/*
 * Serializable holder for a database version number and a file address, with toString printing
 * both fields. XMLParser can fill it, because both fields have supported types and are matched by
 * element name.
 */
package aqpt.offlinedata.update.bean;

import java.io.Serializable;

/**
 * 离线数据库版本信息（服务器版本xml文件解析所得）
 */
public class DBXMLVersion implements Serializable {

	private static final long serialVersionUID = 1L;
	/** 数据库版本号 */
	private int versionCode;
	/** 数据库文件下载地址 */
	private String fileUrl;

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	@Override
	public String toString() {
		return "DBXMLVersion [versionCode=" + versionCode + ", fileUrl=" + fileUrl + "]";
	}
}
