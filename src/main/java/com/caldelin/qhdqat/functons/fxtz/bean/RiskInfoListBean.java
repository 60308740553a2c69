/*
 * Mutable holder for one risk row in a ledger detail: point, type, name and description, which
 * match the four FjtzXqListAdapter ViewHolder views besides the row number.
 */
package com.caldelin.qhdqat.functons.fxtz.bean;

/**
 * 分级台账详情的风险行
 */
public class RiskInfoListBean {
	private String riskPoint;// 风险点
	private String riskType;// 风险类型
	private String riskName;// 风险名称
	private String fxms;// 风险描述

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

	public String getRiskName() {
		return riskName;
	}

	public void setRiskName(String riskName) {
		this.riskName = riskName;
	}

	public String getFxms() {
		return fxms;
	}

	public void setFxms(String fxms) {
		this.fxms = fxms;
	}
}
