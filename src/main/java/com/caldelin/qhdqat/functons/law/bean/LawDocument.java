/*
 * Serializable holder for one law or regulation document: an Integer id, descriptive text fields,
 * a category object and the full body text. Every field is read and written through plain getters
 * and setters with no checks.
 */
package com.caldelin.qhdqat.functons.law.bean;

import java.io.Serializable;

/**
 * 法律法规文档
 */
public class LawDocument implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Integer, so an unset id is null rather than 0.
	 */
	private Integer lawDocID;// 文档标识
	private String name;// 名称
	private String doc_sn;// 文号
	/**
	 * Category held as an AjjgType object, separate from the plain-text ajjgType field below; the
	 * two are set independently.
	 */
	private AjjgType type;// 法规分类
	private String promulgator;// 发布单位
	/**
	 * Both dates are kept as strings exactly as received; nothing here parses or validates their
	 * format.
	 */
	private String promulgateDate;// 发布日期
	private String effectiveDate;// 实施日期
	private String docStatus;// 时效性
	private String ajjgType;// 安监机构类别
	private String dep;// 制定部门
	private String district;// 地区
	/**
	 * The full document text is stored in the object itself, so serializing the object also
	 * serializes the text.
	 */
	private String bodyText;// 正文

	public Integer getLawDocID() {
		return lawDocID;
	}

	public void setLawDocID(Integer lawDocID) {
		this.lawDocID = lawDocID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDoc_sn() {
		return doc_sn;
	}

	public void setDoc_sn(String doc_sn) {
		this.doc_sn = doc_sn;
	}

	public AjjgType getType() {
		return type;
	}

	public void setType(AjjgType type) {
		this.type = type;
	}

	public String getPromulgator() {
		return promulgator;
	}

	public void setPromulgator(String promulgator) {
		this.promulgator = promulgator;
	}

	public String getPromulgateDate() {
		return promulgateDate;
	}

	public void setPromulgateDate(String promulgateDate) {
		this.promulgateDate = promulgateDate;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getDocStatus() {
		return docStatus;
	}

	public void setDocStatus(String docStatus) {
		this.docStatus = docStatus;
	}

	public String getAjjgType() {
		return ajjgType;
	}

	public void setAjjgType(String ajjgType) {
		this.ajjgType = ajjgType;
	}

	public String getDep() {
		return dep;
	}

	public void setDep(String dep) {
		this.dep = dep;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getBodyText() {
		return bodyText;
	}

	public void setBodyText(String bodyText) {
		this.bodyText = bodyText;
	}
}
