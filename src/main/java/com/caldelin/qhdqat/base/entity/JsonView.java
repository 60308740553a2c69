/*
 * Mutable holder for the server's common response wrapper: a code, an info text, an untyped data
 * payload and a size kept as a string.
 */
package com.caldelin.qhdqat.base.entity;

/**
 * 服务器返回的统一数据格式：returnCode为"-100"表示成功
 */
public class JsonView {

	private String returnCode;
	private String returnInfo;
	/**
	 * Typed as Object, so callers must cast or convert the payload themselves.
	 */
	private Object data;
	private String returnSize;

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public String getReturnInfo() {
		return returnInfo;
	}

	public void setReturnInfo(String returnInfo) {
		this.returnInfo = returnInfo;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public String getReturnSize() {
		return returnSize;
	}

	public void setReturnSize(String returnSize) {
		this.returnSize = returnSize;
	}
}
