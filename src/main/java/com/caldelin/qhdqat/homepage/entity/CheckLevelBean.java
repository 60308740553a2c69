/*
 * Serializable checklist level with a string id and a level tag; SpinnerListAdapter shows the tag.
 */
package com.caldelin.qhdqat.homepage.entity;

import java.io.Serializable;

/**
 * 检查表级别
 */
public class CheckLevelBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id; // 级别ID
	private String levelTag; // 级别名称

	public CheckLevelBean() {
	}

	/**
	 * Takes the id first, then the tag, unlike BelongBean's value-first constructor.
	 */
	public CheckLevelBean(String id, String levelTag) {
		this.id = id;
		this.levelTag = levelTag;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLevelTag() {
		return levelTag;
	}

	public void setLevelTag(String levelTag) {
		this.levelTag = levelTag;
	}
}
