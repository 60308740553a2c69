/*
 * Serializable bean for one entry in the standards library. It carries the entry's identity, type
 * and enterprise classification, descriptive metadata such as numbers, drafter and publisher, the
 * text body or its file and HTML location, and counters for file size and downloads. Every field
 * is plain state behind a getter and setter pair with no validation, so callers get back exactly
 * what was stored, nulls included. Only createTime has a starting value, set when the object is
 * built.
 */
package com.caldelin.qhdqat.functons.law.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * @description: 标准库实体
 * 
 */
public class Criterion implements Serializable {
	/**
	 * Fixed version id, so serialized instances stay readable while the field layout stays
	 * compatible; changing it makes earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = -9160788533333616600L;
	/**
	 * Boxed, so an entry without an assigned id holds null instead of 0.
	 */
	private Integer critID;
	private String critType;
	private String name;// 标准名称
	/**
	 * Kept separately from enterpriseTypeName; no setter updates both, so a caller that changes
	 * one must change the other itself.
	 */
	private String enterpriseType;
	private String enterpriseTypeName;
	private String bodyText;// 标准文本体
	private String filePath;// 文件路径
	private String icsType;// 国际标准分类
	private String district;// 地区
	private String docStatus;// 状态
	private String doc_sn;// 文档编号
	private String re_doc_sn;// 批准文号
	private String drafter;// 起草人
	private String promulgator;// 公布人
	private String note;
	/**
	 * Both dates are held as text in whatever format the source supplies; nothing here parses or
	 * checks them.
	 */
	private String effectiveDate;// 实施日期
	private String promulgateDate;// 发布日期
	/**
	 * A String rather than a boolean, so its possible values are whatever the producer writes.
	 */
	private String isSorted;
	private String range;
	private String references;
	/**
	 * Boxed Integer, so an unset tag is null.
	 */
	private Integer textTag;
	/**
	 * Starts as the moment of construction; deserialization or setCreateTime can replace it, and
	 * setCreateTime(null) leaves it null.
	 */
	private Date createTime = new Date();
	/**
	 * Primitive long, so an unset size reads as 0 rather than null; the same holds for
	 * downloadCount.
	 */
	private long fileSize;//文件大小
	private String creator;//创建人
	private String htmlUrl;//文本体地址
	private long downloadCount;//下载次数
	
	public String getEnterpriseTypeName() {
		return enterpriseTypeName;
	}

	public void setEnterpriseTypeName(String enterpriseTypeName) {
		this.enterpriseTypeName = enterpriseTypeName;
	}

	public String getCritType() {
		return critType;
	}

	public void setCritType(String critType) {
		this.critType = critType;
	}

	public Integer getCritID() {
		return critID;
	}

	public void setCritID(Integer critID) {
		this.critID = critID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBodyText() {
		return bodyText;
	}

	public void setBodyText(String bodyText) {
		this.bodyText = bodyText;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getPromulgator() {
		return promulgator;
	}

	public void setPromulgator(String promulgator) {
		this.promulgator = promulgator;
	}

	public String getDrafter() {
		return drafter;
	}

	public void setDrafter(String drafter) {
		this.drafter = drafter;
	}

	public String getDoc_sn() {
		return doc_sn;
	}

	public void setDoc_sn(String doc_sn) {
		this.doc_sn = doc_sn;
	}

	public String getRe_doc_sn() {
		return re_doc_sn;
	}

	public void setRe_doc_sn(String re_doc_sn) {
		this.re_doc_sn = re_doc_sn;
	}

	public String getIcsType() {
		return icsType;
	}

	public void setIcsType(String icsType) {
		this.icsType = icsType;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getPromulgateDate() {
		return promulgateDate;
	}

	public void setPromulgateDate(String promulgateDate) {
		this.promulgateDate = promulgateDate;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getHtmlUrl() {
		return htmlUrl;
	}

	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}

	public long getDownloadCount() {
		return downloadCount;
	}

	public void setDownloadCount(long downloadCount) {
		this.downloadCount = downloadCount;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getDocStatus() {
		return docStatus;
	}

	public void setDocStatus(String docStatus) {
		this.docStatus = docStatus;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getEnterpriseType() {
		return enterpriseType;
	}

	public void setEnterpriseType(String enterpriseType) {
		this.enterpriseType = enterpriseType;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public String getReferences() {
		return references;
	}

	public void setReferences(String references) {
		this.references = references;
	}

	public Integer getTextTag() {
		return textTag;
	}

	public void setTextTag(Integer textTag) {
		this.textTag = textTag;
	}

	public String getIsSorted() {
		return isSorted;
	}

	public void setIsSorted(String isSorted) {
		this.isSorted = isSorted;
	}

}
