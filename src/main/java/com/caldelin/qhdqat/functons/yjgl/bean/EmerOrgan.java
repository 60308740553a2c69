/*
 * Serializable emergency organization record: a boxed Integer id, the organization and unit names,
 * address and founding date, contact email, a set of phone and fax numbers for the office, its
 * leaders and its emergency and duty lines, plus coordinates. Every field except the id is a
 * String and is exposed by plain getters and setters with no validation.
 */
package com.caldelin.qhdqat.functons.yjgl.bean;

import java.io.Serializable;

/**
 * 应急机构
 */
public class EmerOrgan implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Boxed, so null until set; OrganizationAdapter reads it through getId and passes it to the
	 * detail screen as the "id" extra.
	 */
	private Integer id;
	/**
	 * Shown as the clickable row title in OrganizationAdapter.
	 */
	private String orgName;// 机构名称
	/**
	 * Shown as the second line of each row in OrganizationAdapter.
	 */
	private String unitName;// 所在单位
	private String orgAddress;// 地址
	/**
	 * Founding date stored as a string, unparsed.
	 */
	private String orgBuildDate;// 成立日期
	private String orgPostcode;// 邮编
	private String orgEmail;// 邮箱
	/**
	 * Phone and fax values are free text with no format check here, and blank values are not
	 * filtered.
	 */
	private String orgPhone;// 电话
	private String orgChargeLead;// 主管领导
	private String orgChargePhone;// 主管领导电话
	private String orgBranchLead;// 分管领导
	private String orgBranchPhone;// 分管领导电话
	private String orgEmerPhone;// 应急电话
	private String orgEmerfax;// 应急传真
	private String orgOfficePhone;// 值班电话
	private String orgOfficeFax;// 值班传真
	/**
	 * Longitude and latitude are kept as text as received; nothing here turns them into numbers,
	 * so a caller that needs numbers must convert them and handle bad text itself.
	 */
	private String orgLongitude;// 经度
	private String orgLatitude;// 纬度

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getOrgAddress() {
		return orgAddress;
	}

	public void setOrgAddress(String orgAddress) {
		this.orgAddress = orgAddress;
	}

	public String getOrgBuildDate() {
		return orgBuildDate;
	}

	public void setOrgBuildDate(String orgBuildDate) {
		this.orgBuildDate = orgBuildDate;
	}

	public String getOrgPostcode() {
		return orgPostcode;
	}

	public void setOrgPostcode(String orgPostcode) {
		this.orgPostcode = orgPostcode;
	}

	public String getOrgEmail() {
		return orgEmail;
	}

	public void setOrgEmail(String orgEmail) {
		this.orgEmail = orgEmail;
	}

	public String getOrgPhone() {
		return orgPhone;
	}

	public void setOrgPhone(String orgPhone) {
		this.orgPhone = orgPhone;
	}

	public String getOrgChargeLead() {
		return orgChargeLead;
	}

	public void setOrgChargeLead(String orgChargeLead) {
		this.orgChargeLead = orgChargeLead;
	}

	public String getOrgChargePhone() {
		return orgChargePhone;
	}

	public void setOrgChargePhone(String orgChargePhone) {
		this.orgChargePhone = orgChargePhone;
	}

	public String getOrgBranchLead() {
		return orgBranchLead;
	}

	public void setOrgBranchLead(String orgBranchLead) {
		this.orgBranchLead = orgBranchLead;
	}

	public String getOrgBranchPhone() {
		return orgBranchPhone;
	}

	public void setOrgBranchPhone(String orgBranchPhone) {
		this.orgBranchPhone = orgBranchPhone;
	}

	public String getOrgEmerPhone() {
		return orgEmerPhone;
	}

	public void setOrgEmerPhone(String orgEmerPhone) {
		this.orgEmerPhone = orgEmerPhone;
	}

	public String getOrgEmerfax() {
		return orgEmerfax;
	}

	public void setOrgEmerfax(String orgEmerfax) {
		this.orgEmerfax = orgEmerfax;
	}

	public String getOrgOfficePhone() {
		return orgOfficePhone;
	}

	public void setOrgOfficePhone(String orgOfficePhone) {
		this.orgOfficePhone = orgOfficePhone;
	}

	public String getOrgOfficeFax() {
		return orgOfficeFax;
	}

	public void setOrgOfficeFax(String orgOfficeFax) {
		this.orgOfficeFax = orgOfficeFax;
	}

	public String getOrgLongitude() {
		return orgLongitude;
	}

	public void setOrgLongitude(String orgLongitude) {
		this.orgLongitude = orgLongitude;
	}

	public String getOrgLatitude() {
		return orgLatitude;
	}

	public void setOrgLatitude(String orgLatitude) {
		this.orgLatitude = orgLatitude;
	}
}
