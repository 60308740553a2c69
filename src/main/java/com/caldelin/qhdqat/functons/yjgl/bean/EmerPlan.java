/*
 * Carries one plan record as private fields with getters and setters that store and return values
 * unchanged. Only the implicit no-argument constructor exists, so every field starts null and is
 * filled one setter at a time. Apart from id and version, every value, including dates and
 * numbers, is kept as a string, so no parsing, format or range check happens here.
 */
package com.caldelin.qhdqat.functons.yjgl.bean;

import java.io.Serializable;

public class EmerPlan implements Serializable {
	/**
	 * Deserialization rejects a stream whose recorded value differs from this one, so changing it
	 * breaks reading of plans serialized before the change.
	 */
	private static final long serialVersionUID = -7120376645103052546L;
	/**
	 * Wrapper Integer, so a plan with no id assigned reads null rather than 0.
	 */
	private Integer id;
	private String planFlag;
	private String planNumber;
	/**
	 * planVersion is a caller-supplied String, unrelated to the Integer version field below;
	 * neither setter touches the other.
	 */
	private String planVersion;
	private String planName;
	private String unit;
	private String dept;
	private String corpInfo;
	private String planCategory;
	/**
	 * planCate and planCategory above are separate fields with separate accessors, and no code
	 * keeps them in step.
	 */
	private String planCate;
	private String planGrade;
	private String planField;
	private String planTarget;
	private String planEvent;
	private String planAccording;
	private String planIssueUnit;
	private String planIssueNum;
	/**
	 * Stored as given, with no date format checked or conversion done.
	 */
	private String planIssueDate;
	private String planIssuer;
	/**
	 * planEmerFj and planEmerFjDesc are set independently, so one can be filled while the other
	 * stays null.
	 */
	private String planEmerFj;
	private String planEmerFjDesc;
	private String isDele;
	private Integer version;
	/**
	 * No ordering between startDate and endDate is enforced; an endDate earlier than startDate is
	 * stored as is.
	 */
	private String startDate;
	private String endDate;
	/**
	 * Accepts any string, including null; this class checks no allowed set of values.
	 */
	private String direction;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getPlanFlag() {
		return planFlag;
	}
	public void setPlanFlag(String planFlag) {
		this.planFlag = planFlag;
	}
	public String getPlanNumber() {
		return planNumber;
	}
	public void setPlanNumber(String planNumber) {
		this.planNumber = planNumber;
	}
	public String getPlanVersion() {
		return planVersion;
	}
	public void setPlanVersion(String planVersion) {
		this.planVersion = planVersion;
	}
	public String getPlanName() {
		return planName;
	}
	public void setPlanName(String planName) {
		this.planName = planName;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getDept() {
		return dept;
	}
	public void setDept(String dept) {
		this.dept = dept;
	}
	public String getCorpInfo() {
		return corpInfo;
	}
	public void setCorpInfo(String corpInfo) {
		this.corpInfo = corpInfo;
	}
	public String getPlanCategory() {
		return planCategory;
	}
	public void setPlanCategory(String planCategory) {
		this.planCategory = planCategory;
	}
	public String getPlanCate() {
		return planCate;
	}
	public void setPlanCate(String planCate) {
		this.planCate = planCate;
	}
	public String getPlanGrade() {
		return planGrade;
	}
	public void setPlanGrade(String planGrade) {
		this.planGrade = planGrade;
	}
	public String getPlanField() {
		return planField;
	}
	public void setPlanField(String planField) {
		this.planField = planField;
	}
	public String getPlanTarget() {
		return planTarget;
	}
	public void setPlanTarget(String planTarget) {
		this.planTarget = planTarget;
	}
	public String getPlanEvent() {
		return planEvent;
	}
	public void setPlanEvent(String planEvent) {
		this.planEvent = planEvent;
	}
	public String getPlanAccording() {
		return planAccording;
	}
	public void setPlanAccording(String planAccording) {
		this.planAccording = planAccording;
	}
	public String getPlanIssueUnit() {
		return planIssueUnit;
	}
	public void setPlanIssueUnit(String planIssueUnit) {
		this.planIssueUnit = planIssueUnit;
	}
	public String getPlanIssueNum() {
		return planIssueNum;
	}
	public void setPlanIssueNum(String planIssueNum) {
		this.planIssueNum = planIssueNum;
	}
	public String getPlanIssueDate() {
		return planIssueDate;
	}
	public void setPlanIssueDate(String planIssueDate) {
		this.planIssueDate = planIssueDate;
	}
	public String getPlanIssuer() {
		return planIssuer;
	}
	public void setPlanIssuer(String planIssuer) {
		this.planIssuer = planIssuer;
	}
	public String getPlanEmerFj() {
		return planEmerFj;
	}
	public void setPlanEmerFj(String planEmerFj) {
		this.planEmerFj = planEmerFj;
	}
	public String getPlanEmerFjDesc() {
		return planEmerFjDesc;
	}
	public void setPlanEmerFjDesc(String planEmerFjDesc) {
		this.planEmerFjDesc = planEmerFjDesc;
	}
	public String getIsDele() {
		return isDele;
	}
	public void setIsDele(String isDele) {
		this.isDele = isDele;
	}
	public Integer getVersion() {
		return version;
	}
	public void setVersion(Integer version) {
		this.version = version;
	}
	
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getDirection() {
		return direction;
	}
	public void setDirection(String direction) {
		this.direction = direction;
	}
	
}
