/*
 * Serializable industry category node; each node holds its name and a reference to the category
 * one level up, so nodes chain toward the top.
 */
package com.caldelin.qhdqat.functons.law.bean;

import java.io.Serializable;

/**
 * 行业类别，parent为上一级
 */
public class EnterpriseType implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name;// 名称
	private EnterpriseType parent;// 上级行业

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public EnterpriseType getParent() {
		return parent;
	}

	public void setParent(EnterpriseType parent) {
		this.parent = parent;
	}
}
