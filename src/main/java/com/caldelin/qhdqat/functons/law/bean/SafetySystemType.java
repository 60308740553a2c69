/*
 * Serializable safety rule category that holds only its name and is referenced from SafetySystem
 * records.
 */
package com.caldelin.qhdqat.functons.law.bean;

import java.io.Serializable;

/**
 * 安全制度类别
 */
public class SafetySystemType implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name;// 名称

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
