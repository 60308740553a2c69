/*
 * Serializable record for a quickly uploaded hazard photo: a string id, the image path, a title
 * and the upload time, all held as strings.
 */
package com.caldelin.qhdqat.homepage.entity;

import java.io.Serializable;

/**
 * 隐患图片速传
 */
public class ZczbYhPic implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id; // ID
	private String path; // 图片地址
	private String title; // 标题
	/**
	 * The upload time is kept as text, not a Date, so nothing here parses it.
	 */
	private String addTime; // 上传时间

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
}
