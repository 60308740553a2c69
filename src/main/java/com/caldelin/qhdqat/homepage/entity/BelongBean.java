/*
 * Serializable dropdown option pairing a code key with a display value.
 */
package com.caldelin.qhdqat.homepage.entity;

import java.io.Serializable;

/**
 * 下拉选项：编码与名称
 */
public class BelongBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key; // 编码
	/**
	 * SpinnerLinkageAdapter shows this value.
	 */
	private String value; // 名称

	public BelongBean() {
	}

	/**
	 * Note the argument order: value first, then key.
	 */
	public BelongBean(String value, String key) {
		this.value = value;
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
