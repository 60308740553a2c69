/*
 * Serializable bean that ties one notice to one recipient user and corp. It holds that recipient's
 * read flag, read time, user type, delete, overdue and urgency flags, and version. Every setter
 * stores its value as given. InformAdapter shows one row per instance, taking read state from here
 * and urgency from the nested OaNotice.
 */
package com.caldelin.qhdqat.functons.inform.entity;

import java.io.Serializable;
import java.util.Date;

public class OaNoticeUser implements Serializable {

	/** ID */
	private Integer id;

	/** 所属通知 */
	private OaNotice oaNotice;

	/** 用户 */
	private User tbUser;

	/** 所属单位 */
	private CorpInfo tbCorpInfo;

	/** 是否阅读 */
	private String isRead;

	/** 阅读时间 */
	private Date readTime;

	/** 用户类型 */
	private String userType;

	/** 是否删除 */
	private String isDele;

	/** 版本号 */
	private Integer version;

	/** 是否超期 */
	private String isNote;

	/** 是否紧急 */
	private String isExigence;

	public OaNoticeUser() {
	}

	/**
	 * Arguments are positional, and their order differs from the field order: isNote comes before
	 * version, and isExigence is last. id is left null.
	 */
	public OaNoticeUser(OaNotice OaNotice, User tbUser, CorpInfo tbCorpInfo,
			String isRead, Date readTime, String userType, String isDele, String isNote, Integer version, String isExigence) {
		this.oaNotice = OaNotice;
		this.tbUser = tbUser;
		this.tbCorpInfo = tbCorpInfo;
		this.isRead = isRead;
		this.readTime = readTime;
		this.userType = userType;
		this.isDele = isDele;
		this.version = version;
		this.isNote = isNote;
		this.isExigence = isExigence;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public CorpInfo getTbCorpInfo() {
		return tbCorpInfo;
	}

	public void setTbCorpInfo(CorpInfo tbCorpInfo) {
		this.tbCorpInfo = tbCorpInfo;
	}

	/**
	 * InformAdapter dereferences this for every row, so listed items need a non-null notice.
	 */
	public OaNotice getOaNotice() {
		return oaNotice;
	}

	public void setOaNotice(OaNotice OaNotice) {
		this.oaNotice = OaNotice;
	}

	public User getTbUser() {
		return tbUser;
	}

	public void setTbUser(User tbUser) {
		this.tbUser = tbUser;
	}

	public String getIsRead() {
		return isRead;
	}

	/**
	 * Stored raw; InformAdapter treats only "1" as read.
	 */
	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public Date getReadTime() {
		return readTime;
	}

	public void setReadTime(Date readTime) {
		this.readTime = readTime;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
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

	public String getIsNote() {
		return isNote;
	}

	public void setIsNote(String isNote) {
		this.isNote = isNote;
	}

	public String getIsExigence() {
		return isExigence;
	}

	/**
	 * Stored raw, unlike OaNotice.setIsExigence. The list colours rows by the notice's value, not
	 * by this one.
	 */
	public void setIsExigence(String isExigence) {
		this.isExigence = isExigence;
	}

}
