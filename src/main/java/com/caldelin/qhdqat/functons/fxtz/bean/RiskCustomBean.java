/*
 * Mutable holder for the header of a grading ledger detail: its name, level code, inspection cycle
 * code, and the names of the factory, workshop, team, position and person it belongs to. Every
 * field is a String, including the codes, so any comparison must use their exact text.
 */
package com.caldelin.qhdqat.functons.fxtz.bean;

/**
 * 分级台账详情的表头
 */
public class RiskCustomBean {
	private String cuName;// 名称
	/**
	 * These are the same level codes that StringUtils.convertTroubleLevel maps to names.
	 */
	private String reportonType;// 单位级别 1厂级、2车间级、3班组级
	/**
	 * Stored as text, so leading zeros such as "01" are kept, and "1" would not equal "01".
	 */
	private String cycle;// 检查频率 01日 02周 03月 04季 05半年 06年
	private String factoryName;// 所属厂
	private String workShopName;// 所属车间
	private String teamName;// 所属班组
	private String positionName;// 所属岗位
	private String personName;// 所属人员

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

	public String getCycle() {
		return cycle;
	}

	public void setCycle(String cycle) {
		this.cycle = cycle;
	}

	public String getFactoryName() {
		return factoryName;
	}

	public void setFactoryName(String factoryName) {
		this.factoryName = factoryName;
	}

	public String getWorkShopName() {
		return workShopName;
	}

	public void setWorkShopName(String workShopName) {
		this.workShopName = workShopName;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}
}
