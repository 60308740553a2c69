/*
 * Serializable bean for one notice: title, content, attachment path, display flags, creator
 * details, reminder settings, dates and version. Most accessors store and return values unchanged.
 * setIsExigence instead turns a code into a display label, so getIsExigence returns "紧急", "普通 " or
 * an empty string rather than the raw code, and InformAdapter matches on that label. Unset
 * Integer, String and Date fields stay null.
 */
package com.caldelin.qhdqat.functons.inform.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * FileName: OaNotice Title:我的信息实体类
 */

public class OaNotice implements Serializable {
	/**
	 * ID
	 */
	private Integer id;

	/**
	 * 通知标题
	 */
	private String noticeTitle;

	/**
	 * 通知内容
	 */
	private String noticeContent;

	/**
	 * annex文件路径
	 */
	private String fjPath;

	/**
	 * 是否置顶
	 */
	private Integer isTop;
	/**
	 * 是否置红
	 */
	private Integer isRed;
	/**
	 * 允许删除
	 */
	private Integer isAllowDel;

	/**
	 * 添加用户id
	 */
	private String addsUser;

	/**
	 * 添加用户名字
	 */
	private String addsUserNames;

	/**
	 * 添加人单位
	 */
	private String addsCorp;

	/**
	 * 添加人单位名称
	 */
	private String addsCorpNames;

	/**
	 * 是否超期
	 */
	private String isNote;

	/**
	 * 几天
	 */
	private String noteDay;

	/**
	 * 几时
	 */
	private String noteHour;

	/**
	 * 提醒之前秒数
	 */
	private String noteSec;

	/**
	 * 超期的通知内容
	 */
	private String noteContent;

	/**
	 * 创建用户
	 */
	private User tbUser;

	/**
	 * 发布时间
	 */
	private Date noticeTime;

	/**
	 * 状态是否删除
	 */
	private String isDele;

	/**
	 * 版本号
	 */
	private Integer version;

	/**
	 * 是否紧急
	 */
	private String isExigence;

	/**
	 * 是否企业
	 */
	private String isCorper;

	/**
	 * 按月
	 */
	private String noticeMonth;

	/**
	 *按季度
	 */
	private String noticeQuarter;

	/**
	 * 按年
	 */
	private String noticeYear;

	/**
	 * 计算模式时间
	 */
	private Date noteTime;

	/**
	 * 是否阅读
	 */
	private String isRead;
	/**
	 * isTop, isRed and isAllowDel are Integer, so each getter returns null when no value has been
	 * set.
	 */
	public String getFjPath() {
		return fjPath;
	}

	public void setFjPath(String fjPath) {
		this.fjPath = fjPath;
	}

	public Integer getIsTop() {
		return isTop;
	}

	public void setIsTop(Integer isTop) {
		this.isTop = isTop;
	}

	public Integer getIsRed() {
		return isRed;
	}

	public void setIsRed(Integer isRed) {
		this.isRed = isRed;
	}

	public Integer getIsAllowDel() {
		return isAllowDel;
	}

	public void setIsAllowDel(Integer isAllowDel) {
		this.isAllowDel = isAllowDel;
	}

	/**
	 * Leaves every field null.
	 */
	public OaNotice() {
	}

	/**
	 * Assigns fields directly, so isExigence is kept exactly as passed, without the label mapping
	 * done in setIsExigence. id, fjPath, isTop, isRed, isAllowDel, noticeMonth, noticeQuarter,
	 * noticeYear and noteTime are not set here and stay null.
	 */
	public OaNotice(String noticeTitle, String noticeContent, String addsUser, String addsUserNames, String addsCorp,
					String addsCorpNames, String isNote, String noteDay, String isCorper,String noteHour, String noteSec,
					String noteContent, String isExigence, User tbUser, Date noticeTime, String isDele, Integer version,
					String isRead) {
		this.noticeTitle = noticeTitle;
		this.noticeContent = noticeContent;
		this.addsUser = addsUser;
		this.addsUserNames = addsUserNames;
		this.addsCorp = addsCorp;
		this.addsCorpNames = addsCorpNames;
		this.isNote = isNote;
		this.noteDay = noteDay;
		this.noteHour = noteHour;
		this.noteSec = noteSec;
		this.noteContent = noteContent;
		this.tbUser = tbUser;
		this.noticeTime = noticeTime;
		this.isDele = isDele;
		this.version = version;
		this.isExigence = isExigence;
		this.isCorper = isCorper;
		this.isRead = isRead;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * InformAdapter shows this value as the row title.
	 */
	public String getNoticeTitle() {
		return noticeTitle;
	}

	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}

	public String getNoticeContent() {
		return noticeContent;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

	public String getAddsUser() {
		return addsUser;
	}

	public void setAddsUser(String addsUser) {
		this.addsUser = addsUser;
	}

	public String getAddsUserNames() {
		return addsUserNames;
	}

	public void setAddsUserNames(String addsUserNames) {
		this.addsUserNames = addsUserNames;
	}

	public String getAddsCorp() {
		return addsCorp;
	}

	public void setAddsCorp(String addsCorp) {
		this.addsCorp = addsCorp;
	}

	public String getAddsCorpNames() {
		return addsCorpNames;
	}

	public void setAddsCorpNames(String addsCorpNames) {
		this.addsCorpNames = addsCorpNames;
	}

	public String getIsNote() {
		return isNote;
	}

	public void setIsNote(String isNote) {
		this.isNote = isNote;
	}

	public String getNoteDay() {
		return noteDay;
	}

	public void setNoteDay(String noteDay) {
		this.noteDay = noteDay;
	}

	public String getNoteHour() {
		return noteHour;
	}

	public void setNoteHour(String noteHour) {
		this.noteHour = noteHour;
	}

	public String getNoteSec() {
		return noteSec;
	}

	public void setNoteSec(String noteSec) {
		this.noteSec = noteSec;
	}

	public String getNoteContent() {
		return noteContent;
	}

	public void setNoteContent(String noteContent) {
		this.noteContent = noteContent;
	}

	/**
	 * InformAdapter calls getRealName on this user for each row, so listed notices need a non-null
	 * creator.
	 */
	public User getTbUser() {
		return tbUser;
	}

	public void setTbUser(User tbUser) {
		this.tbUser = tbUser;
	}

	public Date getNoticeTime() {
		return noticeTime;
	}

	public void setNoticeTime(Date noticeTime) {
		this.noticeTime = noticeTime;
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

	/**
	 * Returns the label stored by setIsExigence, or the raw value if it came through the long
	 * constructor.
	 */
	public String getIsExigence() {
		return isExigence;
	}

	public void setIsExigence(String isExigence) {
		// Maps the code: "1" gives "紧急", "0" gives "普通 " with a trailing space, and anything else,
		// null included, gives an empty string. For example, "2" stores "".
		if("1".equals(isExigence)){
			this.isExigence = "紧急";
		}else if("0".equals(isExigence)){
			this.isExigence = "普通 ";
		}else{
			this.isExigence = "";
		}
	}

	public String getIsCorper() {
		return isCorper;
	}

	public void setIsCorper(String isCorper) {
		this.isCorper = isCorper;
	}

	public String getNoticeMonth() {
		return noticeMonth;
	}

	public void setNoticeMonth(String noticeMonth) {
		this.noticeMonth = noticeMonth;
	}

	public String getNoticeQuarter() {
		return noticeQuarter;
	}

	public void setNoticeQuarter(String noticeQuarter) {
		this.noticeQuarter = noticeQuarter;
	}

	public String getNoticeYear() {
		return noticeYear;
	}

	public void setNoticeYear(String noticeYear) {
		this.noticeYear = noticeYear;
	}

	public Date getNoteTime() {
		return noteTime;
	}

	public void setNoteTime(Date noteTime) {
		this.noteTime = noteTime;
	}

	public String getIsRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		if("1".equals(isRead)){
			this.isRead = "紧急";
		}else if("0".equals(isRead)){
			this.isRead = "普通 ";
		}else{
			this.isRead = "null";
		}
		this.isRead = isRead;
	}
}
