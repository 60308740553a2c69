/*
 * Serializable bean for one occupational disease record: its id and number, a type object,
 * clinical and prevention texts, creator, note and HTML location. The back and next fields carry
 * the id, HTML location and name of neighbouring records alongside the record itself. Identity is
 * the odID alone: equals and hashCode compare nothing else. Two instances with the same id
 * therefore count as equal even when every other field differs, and two with null ids are equal as
 * well.
 */
package com.caldelin.qhdqat.functons.law.bean;

import java.io.Serializable;
import java.util.Date;

public class OccupationalDisease implements Serializable {
	private static final long serialVersionUID = -9160788572333616600L;

	/**
	 * The back and next groups each describe one neighbouring record; they are separate fields,
	 * and nothing keeps an id in step with its HTML location or name.
	 */
	private Integer backId;
	private Integer nextId;
	private String backHtml;
	private String nextHtml;
	private String backName;
	private String nextName;
	private Integer odID;// 职业病ID
	private String diseaseNo;// 职业病的编号
	/**
	 * Held as a full OccupationalDiseaseType object, not an id, so serializing this bean also
	 * serializes the referenced type; when non-null, that object must itself be Serializable or
	 * writing this bean throws NotSerializableException.
	 */
	private OccupationalDiseaseType type;// 职业病的类型标识
	private String relatedStardard;// 相关法规标准
	private String bodyOrgan;// 病损部位
	private String department;// 就诊科室
	private String name;// 疾病名称
	private String enname;// 疾病英文名称
	private String factor;// 高危因素
	private String definition;// 概念界定
	private String symptom;// 临床表现
	private String assay;// 诊断标准
	private String relatedSickness;// 相关疾病
	private String protection;// 防护措施
	private String treatment;// 治疗目标
	private String creator;// 创建人
	private String note;// 备注
	/**
	 * Stored beside symptom with its own accessors; nothing here links the two.
	 */
	private String manifestation;

	private Date createTime;
	private String htmlUrl;
	private String sort;

	/**
	 * Stamps createTime with the construction moment; setCreateTime may overwrite it.
	 */
	public OccupationalDisease() {
		createTime = new Date();
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Integer getOdID() {
		return odID;
	}

	public void setOdID(Integer odID) {
		this.odID = odID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public OccupationalDiseaseType getType() {
		return type;
	}

	public void setType(OccupationalDiseaseType type) {
		this.type = type;
	}

	public String getFactor() {
		return factor;
	}

	public void setFactor(String factor) {
		this.factor = factor;
	}

	public String getDefinition() {
		return definition;
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}

	public String getProtection() {
		return protection;
	}

	public void setProtection(String protection) {
		this.protection = protection;
	}

	public String getManifestation() {
		return manifestation;
	}

	public void setManifestation(String manifestation) {
		this.manifestation = manifestation;
	}

	public String getEnname() {
		return enname;
	}

	public void setEnname(String enname) {
		this.enname = enname;
	}

	public String getTreatment() {
		return treatment;
	}

	public void setTreatment(String treatment) {
		this.treatment = treatment;
	}

	@Override
	public int hashCode() {
		// The hash derives only from odID, matching equals: 31 * 1 + odID.hashCode(), or 31 when
		// odID is null; for odID 7 this gives 38.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((odID == null) ? 0 : odID.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison, so an instance of a subclass never equals a plain
		// OccupationalDisease, even with the same odID.
		if (getClass() != obj.getClass())
			return false;
		OccupationalDisease other = (OccupationalDisease) obj;
		// Null ids compare equal to each other; otherwise Integer.equals compares values, so two
		// records with odID 5 are equal regardless of their other fields.
		if (odID == null) {
			if (other.odID != null)
				return false;
		} else if (!odID.equals(other.odID))
			return false;
		return true;
	}

	public String getHtmlUrl() {
		return htmlUrl;
	}

	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}

	public String getDiseaseNo() {
		return diseaseNo;
	}

	public void setDiseaseNo(String diseaseNo) {
		this.diseaseNo = diseaseNo;
	}

	public String getRelatedStardard() {
		return relatedStardard;
	}

	public void setRelatedStardard(String relatedStardard) {
		this.relatedStardard = relatedStardard;
	}

	public String getBodyOrgan() {
		return bodyOrgan;
	}

	public void setBodyOrgan(String bodyOrgan) {
		this.bodyOrgan = bodyOrgan;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getSymptom() {
		return symptom;
	}

	public void setSymptom(String symptom) {
		this.symptom = symptom;
	}

	public String getRelatedSickness() {
		return relatedSickness;
	}

	public void setRelatedSickness(String relatedSickness) {
		this.relatedSickness = relatedSickness;
	}

	public String getAssay() {
		return assay;
	}

	public void setAssay(String assay) {
		this.assay = assay;
	}

	public String getBackHtml() {
		return backHtml;
	}

	public void setBackHtml(String backHtml) {
		this.backHtml = backHtml;
	}

	public Integer getBackId() {
		return backId;
	}

	public void setBackId(Integer backId) {
		this.backId = backId;
	}

	public String getNextHtml() {
		return nextHtml;
	}

	public void setNextHtml(String nextHtml) {
		this.nextHtml = nextHtml;
	}

	public Integer getNextId() {
		return nextId;
	}

	public void setNextId(Integer nextId) {
		this.nextId = nextId;
	}

	public String getBackName() {
		return backName;
	}

	public void setBackName(String backName) {
		this.backName = backName;
	}

	public String getNextName() {
		return nextName;
	}

	public void setNextName(String nextName) {
		this.nextName = nextName;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

}
