/*
 * Holds one risk record as a mutable bean. Each private field has a matching getter and setter
 * that read or overwrite it with no checks or conversion, so any field may be null until it is
 * set. Dates, flags and most codes are kept as plain strings. The owning company is held as a
 * whole CorpInfo object, not as an id.
 */
package com.caldelin.qhdqat.functons.fxtz.bean;

import com.caldelin.qhdqat.functons.inform.entity.CorpInfo;

public class FxtzBean {
	
	/**
	 * Boxed Integer, so an unset id stays null rather than 0; callers that unbox it must check for
	 * null first.
	 */
	private Integer id;// 风险id
	private String name;// 风险名称
	private String riskPoint;// 风险点
	private String riskType;// 风险类型
	private String wzsb;// 未知辨识
	private String fxms;// 风险描述
	/**
	 * The accident type is numeric here, while otherSglx is free text; the two are set separately
	 * and nothing here links them.
	 */
	private Integer sglx;// 事故类型
	private String houguo;// 可能导致的事故后果
	private String fxdj;// 风险等级
	private String fxgkcs; // 风险公开层
	private String gkzq; //  公开周期
	private String ffcs; // 防范措施
	private String clcs; //  处理措施
	/**
	 * Kept as a String, not a boolean, so its allowed values are whatever callers write; this bean
	 * enforces none.
	 */
	private String isDele; //  是否删除
	/**
	 * Stored apart from sglx with no check between them; setting one neither clears nor changes
	 * the other.
	 */
	private String otherSglx; 
	private String addTime;// 创建日期
	private String person; //  创建人
	/**
	 * setCorp stores the passed CorpInfo reference as is, so later changes to that object show
	 * through this bean.
	 */
	private CorpInfo corp; // 所属企业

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

	public String getRiskPoint() {
		return riskPoint;
	}

	public void setRiskPoint(String riskPoint) {
		this.riskPoint = riskPoint;
	}

	public String getRiskType() {
		return riskType;
	}

	public void setRiskType(String riskType) {
		this.riskType = riskType;
	}

	public String getWzsb() {
		return wzsb;
	}

	public void setWzsb(String wzsb) {
		this.wzsb = wzsb;
	}

	public String getFxms() {
		return fxms;
	}

	public void setFxms(String fxms) {
		this.fxms = fxms;
	}

	public Integer getSglx() {
		return sglx;
	}

	public void setSglx(Integer sglx) {
		this.sglx = sglx;
	}

	public String getHouguo() {
		return houguo;
	}

	public void setHouguo(String houguo) {
		this.houguo = houguo;
	}

	public String getFxdj() {
		return fxdj;
	}

	public void setFxdj(String fxdj) {
		this.fxdj = fxdj;
	}

	public String getFxgkcs() {
		return fxgkcs;
	}

	public void setFxgkcs(String fxgkcs) {
		this.fxgkcs = fxgkcs;
	}

	public String getGkzq() {
		return gkzq;
	}

	public void setGkzq(String gkzq) {
		this.gkzq = gkzq;
	}

	public String getFfcs() {
		return ffcs;
	}

	public void setFfcs(String ffcs) {
		this.ffcs = ffcs;
	}

	public String getClcs() {
		return clcs;
	}

	public void setClcs(String clcs) {
		this.clcs = clcs;
	}

	public String getIsDele() {
		return isDele;
	}

	public void setIsDele(String isDele) {
		this.isDele = isDele;
	}

	public String getOtherSglx() {
		return otherSglx;
	}

	public void setOtherSglx(String otherSglx) {
		this.otherSglx = otherSglx;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getPerson() {
		return person;
	}

	public void setPerson(String person) {
		this.person = person;
	}

	public CorpInfo getCorp() {
		return corp;
	}

	public void setCorp(CorpInfo corp) {
		this.corp = corp;
	}
}
