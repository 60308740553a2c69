/*
 * Holds one group's list of KeyValueItem entries; the setter keeps the given list reference, which
 * may be null.
 */
package com.caldelin.qhdqat.base.entity;

import java.util.List;

/**
 * 企业信息分组：一组键值对
 */
public class KeyValueBean {

	private List<KeyValueItem> values; // 本组的键值对

	public List<KeyValueItem> getValues() {
		return values;
	}

	public void setValues(List<KeyValueItem> values) {
		this.values = values;
	}
}
