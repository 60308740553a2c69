/*
 * Serializable holder for the logged-in user's profile and session: ids, name, post, company,
 * county, company type, mobile number, password, app type and session id. Every field is a string
 * with a plain getter and setter.
 */
package com.caldelin.qhdqat.functons.inform.entity;

import java.io.Serializable;

/**
 * 登录用户信息
 */
public class MoblieUser implements Serializable {

	/**
	 * A fixed version id keeps serialized copies readable while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	private String id; // 用户ID
	/**
	 * corpId is a String here but an Integer in FjtzBean, so comparing the two needs a conversion
	 * such as StringUtils.toInt.
	 */
	private String corpId; // 所属企业ID
	private String name; // 姓名
	private String positionName; // 职务
	private String corpName; // 企业名称
	private String country; // 所属区县
	private String registration; // 企业类型
	private String mobilePhone; // 手机号
	private String password; // 密码
	private String appType; // 应用类型
	/**
	 * The session id is stored with the profile, so serializing the user carries the session
	 * along.
	 */
	private String sessionId; // 会话ID

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCorpId() {
		return corpId;
	}

	public void setCorpId(String corpId) {
		this.corpId = corpId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getRegistration() {
		return registration;
	}

	public void setRegistration(String registration) {
		this.registration = registration;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
