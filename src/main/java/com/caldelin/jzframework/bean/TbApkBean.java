/*
 * Plain holder for an install package's download address and description text, with a getter and
 * setter for each.
 */
package com.caldelin.jzframework.bean;

/**
 * 版本检查返回的安装包信息
 */
public class TbApkBean {

	private String url;
	private String describe;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}
}
