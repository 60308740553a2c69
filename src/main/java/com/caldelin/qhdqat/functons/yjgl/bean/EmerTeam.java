/*
 * Holds one team record as a plain serializable data object: thirty-four private fields, a
 * no-argument constructor, a constructor that fills every field in declaration order, and a getter
 * and setter for each field. Nothing is computed or checked, so every value goes in and comes out
 * as given, null included.
 */
package com.caldelin.qhdqat.functons.yjgl.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization. Every instance field is
 * an Integer or a String, so the whole object can be serialized.
 */
public class EmerTeam implements Serializable {

	/**
	 * The fixed UID keeps older serialized instances readable after field changes that
	 * serialization treats as compatible. Changing this value makes old serialized copies fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -7120376645103052546L;
	/**
	 * Numeric fields use Integer rather than int, so they can be null when no value is set.
	 * Unboxing one of them into an int without a check throws NullPointerException.
	 */
	private Integer id;// 主键
	private String teamMark;// 队伍标识
	private String teamName;// 队伍名称
	private Integer teamNumber;// 队伍人数
	private String teamType;// 队伍类型
	private String unit;// 所在单位
	private String dept;// 所在部门
	private String teamAddress;// 队伍地址
	private String teamPhone;// 值班电话
	private String teamFax;// 传真电话
	private String teamLeader;// 队伍负责人
	private String teamDuty;// 负责职位
	private String teamSex;// 性别
	private String teamMobile;// 负责人电话
	private String teamAlarmPhone;// 报警电话
	private String teamDutyPhone;// 其他电话
	private String teamInfo;// 队伍信息
	/**
	 * Coordinates are kept as text, not numbers. Callers must parse them, and a blank or malformed
	 * value only fails at that point.
	 */
	private String teamLongitude;// 经度
	private String teamLatitude;// 纬度
	/**
	 * The deletion flag is a String, not a boolean, so its meaning depends on the exact text
	 * stored. Nothing in this class restricts which text that is.
	 */
	private String isDele;// 是否删除
	/**
	 * The version number is stored and returned as given. Nothing in this class increments it or
	 * compares it.
	 */
	private Integer version;// 版本号
	private String teamGrade;// 队伍等级
	private String teamIndustry;// 服务行业
	private String teamProperty;// 队伍性质
	private String teamMajor;// 队伍专业
	/**
	 * Both the company id and the company name are kept. Nothing in this class keeps the two
	 * consistent with each other.
	 */
	private Integer corpId;// 企业ID
	private String corpName;// 企业名称
	private String unitName;
	/**
	 * The name fields from here on sit beside the code-like fields teamType, teamGrade,
	 * teamIndustry, teamProperty and teamMajor. Each field is set on its own, so updating one does
	 * not update its partner.
	 */
	private String typeName;// 类型
	private String gradeName;// 级别
	private String industryName;// 行业
	private String propertyName;// 性质
	private String majorName;// 队伍专业
	private String markNum;// 队伍标号

	/**
	 * The no-argument constructor leaves every field null, so the object can be created empty and
	 * filled through setters. Libraries that create beans by reflection need a constructor like
	 * this.
	 */
	public EmerTeam() {
	}

	/**
	 * The parameters are positional and mostly String, so swapping two of them still compiles but
	 * silently stores values in the wrong fields. Their order matches the field declarations
	 * above.
	 */
	public EmerTeam(Integer id, String teamMark, String teamName, Integer teamNumber, String teamType, String unit, String dept, String teamAddress, String teamPhone, String teamFax, String teamLeader,
			String teamDuty, String teamSex, String teamMobile, String teamAlarmPhone, String teamDutyPhone, String teamInfo, String teamLongitude, String teamLatitude, String isDele, Integer version,
			String teamGrade, String teamIndustry, String teamProperty, String teamMajor, Integer corpId, String corpName, String unitName, String typeName, String gradeName, String industryName,
			String propertyName, String majorName, String markNum) {
		// The explicit super() call only runs Object's constructor, which Java would run anyway.
		super();
		this.id = id;
		this.teamMark = teamMark;
		this.teamName = teamName;
		this.teamNumber = teamNumber;
		this.teamType = teamType;
		this.unit = unit;
		this.dept = dept;
		this.teamAddress = teamAddress;
		this.teamPhone = teamPhone;
		this.teamFax = teamFax;
		this.teamLeader = teamLeader;
		this.teamDuty = teamDuty;
		this.teamSex = teamSex;
		this.teamMobile = teamMobile;
		this.teamAlarmPhone = teamAlarmPhone;
		this.teamDutyPhone = teamDutyPhone;
		this.teamInfo = teamInfo;
		this.teamLongitude = teamLongitude;
		this.teamLatitude = teamLatitude;
		this.isDele = isDele;
		this.version = version;
		this.teamGrade = teamGrade;
		this.teamIndustry = teamIndustry;
		this.teamProperty = teamProperty;
		this.teamMajor = teamMajor;
		this.corpId = corpId;
		this.corpName = corpName;
		this.unitName = unitName;
		this.typeName = typeName;
		this.gradeName = gradeName;
		this.industryName = industryName;
		this.propertyName = propertyName;
		this.majorName = majorName;
		this.markNum = markNum;
	}

	/**
	 * The getters and setters below read and write the field directly, with no copying or
	 * validation. A setter accepts null, and the matching getter then returns it.
	 */
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTeamMark() {
		return teamMark;
	}

	public void setTeamMark(String teamMark) {
		this.teamMark = teamMark;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public Integer getTeamNumber() {
		return teamNumber;
	}

	public void setTeamNumber(Integer teamNumber) {
		this.teamNumber = teamNumber;
	}

	public String getTeamType() {
		return teamType;
	}

	public void setTeamType(String teamType) {
		this.teamType = teamType;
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

	public String getTeamAddress() {
		return teamAddress;
	}

	public void setTeamAddress(String teamAddress) {
		this.teamAddress = teamAddress;
	}

	public String getTeamPhone() {
		return teamPhone;
	}

	public void setTeamPhone(String teamPhone) {
		this.teamPhone = teamPhone;
	}

	public String getTeamFax() {
		return teamFax;
	}

	public void setTeamFax(String teamFax) {
		this.teamFax = teamFax;
	}

	public String getTeamLeader() {
		return teamLeader;
	}

	public void setTeamLeader(String teamLeader) {
		this.teamLeader = teamLeader;
	}

	public String getTeamDuty() {
		return teamDuty;
	}

	public void setTeamDuty(String teamDuty) {
		this.teamDuty = teamDuty;
	}

	public String getTeamSex() {
		return teamSex;
	}

	public void setTeamSex(String teamSex) {
		this.teamSex = teamSex;
	}

	public String getTeamMobile() {
		return teamMobile;
	}

	public void setTeamMobile(String teamMobile) {
		this.teamMobile = teamMobile;
	}

	public String getTeamAlarmPhone() {
		return teamAlarmPhone;
	}

	public void setTeamAlarmPhone(String teamAlarmPhone) {
		this.teamAlarmPhone = teamAlarmPhone;
	}

	public String getTeamDutyPhone() {
		return teamDutyPhone;
	}

	public void setTeamDutyPhone(String teamDutyPhone) {
		this.teamDutyPhone = teamDutyPhone;
	}

	public String getTeamInfo() {
		return teamInfo;
	}

	public void setTeamInfo(String teamInfo) {
		this.teamInfo = teamInfo;
	}

	public String getTeamLongitude() {
		return teamLongitude;
	}

	public void setTeamLongitude(String teamLongitude) {
		this.teamLongitude = teamLongitude;
	}

	public String getTeamLatitude() {
		return teamLatitude;
	}

	public void setTeamLatitude(String teamLatitude) {
		this.teamLatitude = teamLatitude;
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

	public String getTeamGrade() {
		return teamGrade;
	}

	public void setTeamGrade(String teamGrade) {
		this.teamGrade = teamGrade;
	}

	public String getTeamIndustry() {
		return teamIndustry;
	}

	public void setTeamIndustry(String teamIndustry) {
		this.teamIndustry = teamIndustry;
	}

	public String getTeamProperty() {
		return teamProperty;
	}

	public void setTeamProperty(String teamProperty) {
		this.teamProperty = teamProperty;
	}

	public String getTeamMajor() {
		return teamMajor;
	}

	public void setTeamMajor(String teamMajor) {
		this.teamMajor = teamMajor;
	}

	public Integer getCorpId() {
		return corpId;
	}

	public void setCorpId(Integer corpId) {
		this.corpId = corpId;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public String getIndustryName() {
		return industryName;
	}

	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public String getMajorName() {
		return majorName;
	}

	public void setMajorName(String majorName) {
		this.majorName = majorName;
	}

	public String getMarkNum() {
		return markNum;
	}

	public void setMarkNum(String markNum) {
		this.markNum = markNum;
	}

}
