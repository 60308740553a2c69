/*
 * Law document bean filled from SELECT * by matching column names to field names. It is
 * Serializable, so it can travel in an Intent or Bundle.
 */
package aqpt.offlinedata.module.law.bean;

import java.io.Serializable;

/**
 * 法律法规文档
 */
public class AqptLaw implements Serializable {

	/**
	 * Fixed, so serialized copies stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/** 文档ID */
	private String lawDocID;
	/** 名称 */
	private String name;
	/** 文号 */
	private String doc_sn;
	/** 发布单位 */
	private String promulgator;
	/** 发布日期 */
	private String promulgateDate;
	/** 实施日期 */
	private String effectiveDate;

	/**
	 * This key is passed to qureyLawChapter as a String.
	 */
	public String getLawDocID() {
		return lawDocID;
	}

	public void setLawDocID(String lawDocID) {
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
}
