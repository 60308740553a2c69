/*
 * Mutable holder for one grading ledger. The ids are Integer so they can be null, alongside a
 * name, a level code and an inspection frequency name.
 */
package com.caldelin.qhdqat.functons.fxtz.bean;

/**
 * 分级台账
 */
public class FjtzBean {
	private Integer id;// 台账id
	private String cuName;// 分级台账名称
	/**
	 * These level codes are the ones StringUtils.convertTroubleLevel turns into names.
	 */
	private String reportonType;// 级别 1厂级、2车间级、3班组级
	private String cycleName;// 检查频率
	private Integer corpId;// 所属企业

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCuName() {
		return cuName;
	}

	public void setCuName(String cuName) {
		this.cuName = cuName;
	}

	public String getReportonType() {
		return reportonType;
	}

	public void setReportonType(String reportonType) {
		this.reportonType = reportonType;
	}

	public String getCycleName() {
		return cycleName;
	}

	public void setCycleName(String cycleName) {
		this.cycleName = cycleName;
	}

	public Integer getCorpId() {
		return corpId;
	}

	public void setCorpId(Integer corpId) {
		this.corpId = corpId;
	}
}
