/*
 * Serializable operating procedure record: an Integer id, a name, its procedure type and industry
 * as plain text, and the body text.
 */
package com.caldelin.qhdqat.functons.law.bean;

import java.io.Serializable;

/**
 * 操作规程
 */
public class Regulation implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Boxed, so null until set.
	 */
	private Integer id;
	private String name;// 名称
	private String regTypeName;// 规程类别
	/**
	 * Industry is kept as a plain string here, unlike SafetySystem, which links an EnterpriseType
	 * object.
	 */
	private String enterpriseType;// 行业类别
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

	public String getRegTypeName() {
		return regTypeName;
	}

	public void setRegTypeName(String regTypeName) {
		this.regTypeName = regTypeName;
	}

	public String getEnterpriseType() {
		return enterpriseType;
	}

	public void setEnterpriseType(String enterpriseType) {
		this.enterpriseType = enterpriseType;
	}

	public String getBodyText() {
		return bodyText;
	}

	public void setBodyText(String bodyText) {
		this.bodyText = bodyText;
	}
}
