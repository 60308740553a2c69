/*
 * Holds one notice or reminder entry as plain string properties: its text, reminder settings, the
 * scope of workshops or units it targets, publishing data, period fields and reading counters.
 * Every field, flags, times and counts included, is a String. Every setter stores its argument as
 * is, with no parsing, defaults or checks, so the code that fills or reads an instance owns
 * conversion and validation. Implementing Serializable with a fixed version lets instances be
 * serialized while the fields stay compatible.
 */
package com.caldelin.qhdqat.homepage.entity;

import java.io.Serializable;

public class ZczbExpertNotice implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;// '主键';
	private String title;// '标题';
	private String content;// '规范/规程/标准/培训/更新内容';
	private String isNote;// '是否备忘|1:备忘,2:非备忘';
	/**
	 * The reminder offset is split into separate text parts. Nothing in this class combines them
	 * or relates them to noteTime, so callers must keep them consistent.
	 */
	private String noteDay;// '天';
	private String noteHour;// '小时';
	private String noteSec;// '秒';
	private String noteTime;// '备忘时间';
	private String noteContent;// '备忘内容';
	/**
	 * The class does not check that corpTypeId is one of the listed codes, or that corpIds and
	 * corpNames describe the same entries.
	 */
	private String corpTypeId;// '公告范围类型 0：按自定义 1：按车间 2：按机组';
	private String corpTypeName;// '公告范围class中文名字 例如车间A';
	private String corpIds;// '选择车间id 或者 公告';
	private String corpNames;// '选择车间id或者公告的中文名';
	private String user;//汇报用户名称
	private String noticeTime;//发布时间
	private String isDele;//是否可用
	/**
	 * Version is text here while ZczbCustomTable keeps it as an Integer, so comparing versions
	 * numerically needs parsing first.
	 */
	private String version;//版本号

	private String isCorper; //是否公告

	private String noticeYear;//年度
	private String noticeQuarter;//季度
	private String noticeMonth;//月度

	/**
	 * The flags below are plain strings with no enforced values; isTop is the only one whose
	 * comment lists its codes.
	 */
	private String isTop;// 是否已置顶 1：是 2：其他
	private String isRed;//是否已阅
	private String isAllowDel;//是否允许删除
	private String isExigence;//是否紧急删除
	/**
	 * Counters are strings, so summing or ordering them needs parsing; as text, "10" sorts before
	 * "9".
	 */
	private String rendNum;//已阅次数
	private String enrendNum;//未阅次数
	private String noticeNum;//生成公告数
	/**
	 * Held as one string; any splitting into individual user ids happens outside this class.
	 */
	private String readUserIds;//可读人员


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public String getNoteTime() {
		return noteTime;
	}

	public void setNoteTime(String noteTime) {
		this.noteTime = noteTime;
	}

	public String getNoteContent() {
		return noteContent;
	}

	public void setNoteContent(String noteContent) {
		this.noteContent = noteContent;
	}

	public String getCorpTypeId() {
		return corpTypeId;
	}

	public void setCorpTypeId(String corpTypeId) {
		this.corpTypeId = corpTypeId;
	}

	public String getCorpTypeName() {
		return corpTypeName;
	}

	public void setCorpTypeName(String corpTypeName) {
		this.corpTypeName = corpTypeName;
	}

	public String getCorpIds() {
		return corpIds;
	}

	public void setCorpIds(String corpIds) {
		this.corpIds = corpIds;
	}

	public String getCorpNames() {
		return corpNames;
	}

	public void setCorpNames(String corpNames) {
		this.corpNames = corpNames;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getNoticeTime() {
		return noticeTime;
	}

	public void setNoticeTime(String noticeTime) {
		this.noticeTime = noticeTime;
	}

	public String getIsDele() {
		return isDele;
	}

	public void setIsDele(String isDele) {
		this.isDele = isDele;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getIsCorper() {
		return isCorper;
	}

	public void setIsCorper(String isCorper) {
		this.isCorper = isCorper;
	}

	public String getNoticeYear() {
		return noticeYear;
	}

	public void setNoticeYear(String noticeYear) {
		this.noticeYear = noticeYear;
	}

	public String getNoticeQuarter() {
		return noticeQuarter;
	}

	public void setNoticeQuarter(String noticeQuarter) {
		this.noticeQuarter = noticeQuarter;
	}

	public String getNoticeMonth() {
		return noticeMonth;
	}

	public void setNoticeMonth(String noticeMonth) {
		this.noticeMonth = noticeMonth;
	}

	public String getIsTop() {
		return isTop;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}

	public String getIsRed() {
		return isRed;
	}

	public void setIsRed(String isRed) {
		this.isRed = isRed;
	}

	public String getIsAllowDel() {
		return isAllowDel;
	}

	public void setIsAllowDel(String isAllowDel) {
		this.isAllowDel = isAllowDel;
	}

	public String getIsExigence() {
		return isExigence;
	}

	public void setIsExigence(String isExigence) {
		this.isExigence = isExigence;
	}

	public String getRendNum() {
		return rendNum;
	}

	public void setRendNum(String rendNum) {
		this.rendNum = rendNum;
	}

	public String getEnrendNum() {
		return enrendNum;
	}

	public void setEnrendNum(String enrendNum) {
		this.enrendNum = enrendNum;
	}

	public String getNoticeNum() {
		return noticeNum;
	}

	public void setNoticeNum(String noticeNum) {
		this.noticeNum = noticeNum;
	}

	public String getReadUserIds() {
		return readUserIds;
	}

	/**
	 * Like every setter here, replaces the stored value without checking it, and passing null
	 * clears it.
	 */
	public void setReadUserIds(String readUserIds) {
		this.readUserIds = readUserIds;
	}
}
