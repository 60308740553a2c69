/*
 * Serializable record of one technical standard, with a numeric ID and six string fields, each
 * with a plain getter and setter. StandardListAdapter shows its name and document number, and the
 * other fields are held here unchanged with no checks.
 */
package aqpt.offlinedata.module.standard.bean;

import java.io.Serializable;

/**
 * 技术标准
 */
public class AqptStandard implements Serializable {

	/**
	 * Fixed at 1, so serialized forms stay readable after compatible field changes; changing it
	 * makes forms that were serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/** 标准ID */
	private int critID;
	/** 标准名称 */
	private String name;
	/** 标准号 */
	private String doc_sn;
	/** 发布单位 */
	private String promulgator;
	/** 发布日期 */
	private String promulgateDate;
	/** 实施日期 */
	private String effectiveDate;
	/** 标准文本体 */
	private String bodyText;

	public int getCritID() {
		return critID;
	}

	public void setCritID(int critID) {
		this.critID = critID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The field name has an underscore, so the accessors are getDoc_sn and setDoc_sn, and
	 * StandardListAdapter calls getDoc_sn for its sub text.
	 */
	public String getDoc_sn() {
		return doc_sn;
	}

	public void setDoc_sn(String doc_sn) {
		this.doc_sn = doc_sn;
	}

	public String getPromulgator() {
		return promulgator;
	}

	public void setPromulgator(String promulgator) {
		this.promulgator = promulgator;
	}

	/**
	 * Both dates are stored as raw strings, with no parsing or format check.
	 */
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

	public String getBodyText() {
		return bodyText;
	}

	public void setBodyText(String bodyText) {
		this.bodyText = bodyText;
	}
}
