/*
 * Plain holder for an upload response's message and returned file path, with getters and setters
 * and no checks.
 */
package com.caldelin.qhdqat.base.entity;

/**
 * 文件上传返回结果
 */
public class FileUpLoadBean {

	private String msg; // 提示信息
	private String obj; // 上传后的文件路径

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getObj() {
		return obj;
	}

	public void setObj(String obj) {
		this.obj = obj;
	}
}
