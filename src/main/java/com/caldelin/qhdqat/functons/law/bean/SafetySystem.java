/*
 * Serializable safety rule record linking a SafetySystemType and an EnterpriseType object to its
 * name and body text. Serializing it also serializes those linked objects and any parent chain of
 * the EnterpriseType.
 */
package com.caldelin.qhdqat.functons.law.bean;

import java.io.Serializable;

/**
 * 安全制度
 */
public class SafetySystem implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Integer, null until set.
	 */
	private Integer id;
	private String name;// 名称
	private SafetySystemType type;// 制度类别
	private EnterpriseType enterpriseType;// 行业类别
	private String bodyText;// 正文

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public SafetySystemType getType() {
		return type;
	}

	public void setType(SafetySystemType type) {
		this.type = type;
	}

	public EnterpriseType getEnterpriseType() {
		return enterpriseType;
	}

	public void setEnterpriseType(EnterpriseType enterpriseType) {
		this.enterpriseType = enterpriseType;
	}

	public String getBodyText() {
		return bodyText;
	}

	public void setBodyText(String bodyText) {
		this.bodyText = bodyText;
	}
}
