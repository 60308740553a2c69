/*
 * Serializable special inspection template with a string id and a table name;
 * SpecialTaskCheckTemplateAdapter displays only the name.
 */
package com.caldelin.qhdqat.homepage.entity;

import java.io.Serializable;

/**
 * 专项检查模板
 */
public class ZczbCustomTableView implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;// 模板id，即检查表id
	private String tabName;// 模板名称

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTabName() {
		return tabName;
	}

	public void setTabName(String tabName) {
		this.tabName = tabName;
	}
}
