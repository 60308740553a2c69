/*
 * Plain holder of seven string fields for an error report, each with a getter and setter and no
 * checks.
 */
package com.caldelin.jzframework.bean;

/**
 * 上传到服务器的异常信息
 */
public class TbThrowable {

	private String ex;
	/**
	 * Kept as a String, so the int that AppUtils.getCurrentVersion returns has to be converted
	 * first, for example 3 becomes "3".
	 */
	private String versionCode;
	private String versionName;
	private String phoneType;
	private String userName;
	private String codeName;
	private String verAndroid;

	public String getEx() {
		return ex;
	}

	public void setEx(String ex) {
		this.ex = ex;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCodeName() {
		return codeName;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	public String getVerAndroid() {
		return verAndroid;
	}

	public void setVerAndroid(String verAndroid) {
		this.verAndroid = verAndroid;
	}
}
