/*
 * Detail row holding a label and its value as strings, with getters and setters named with the m
 * prefix.
 */
package com.caldelin.qhdqat.homepage.entity;

/**
 * 详情行：标签与内容
 */
public class LinearItemBean {

	private String mLabel; // 标签
	private String mValue; // 内容

	public String getmLabel() {
		return mLabel;
	}

	public void setmLabel(String mLabel) {
		this.mLabel = mLabel;
	}

	public String getmValue() {
		return mValue;
	}

	public void setmValue(String mValue) {
		this.mValue = mValue;
	}
}
