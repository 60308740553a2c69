/*
 * Serializable occupational disease category node holding a name and a reference to its parent
 * category, so categories link upward one level at a time into a chain.
 */
package com.caldelin.qhdqat.functons.law.bean;

import java.io.Serializable;

/**
 * 职业病类别，parent为上一级
 */
public class OccupationalDiseaseType implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name;// 名称
	private OccupationalDiseaseType parent;// 上级类别

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public OccupationalDiseaseType getParent() {
		return parent;
	}

	public void setParent(OccupationalDiseaseType parent) {
		this.parent = parent;
	}
}
