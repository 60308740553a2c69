/*
 * Mutable key and value string pair, one entry within a KeyValueBean group, with no checks.
 */
package com.caldelin.qhdqat.base.entity;

/**
 * 企业信息键值对
 */
public class KeyValueItem {

	private String key; // 名称
	private String value; // 值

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
