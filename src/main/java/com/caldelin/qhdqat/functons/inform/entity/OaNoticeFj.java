/*
 * Serializable bean for one attachment of a notice. It holds the owning OaNotice object, the
 * title, path, size, delete flag and version, with plain getters and setters.
 */
package com.caldelin.qhdqat.functons.inform.entity;

import java.io.Serializable;

/**
 * FileName: OaNoticeFj Title:我的信息附件实体类
 */

public class OaNoticeFj implements Serializable {

	/**
	 * ID
	 */
	private Integer id;
	/**
	 * 所属通知
	 */
	private OaNotice tbOaNotice;

	/**
	 * 附件标题
	 */
	private String fjTitle;

	/**
	 * 附件路径
	 */
	private String fjPath;

	/**
	 * 是否删除
	 */
	private String isDele;

	/**
	 * 版本号
	 */
	private Integer version;

	/**
	 * 附件大小
	 */
	private String fjSize;

	/**
	 * Leaves every field null.
	 */
	public OaNoticeFj() {
	}

	/**
	 * id and fjSize are not set here and stay null until their setters run.
	 */
	public OaNoticeFj(OaNotice tbOaNotice, String fjTitle, String fjPath,
					  String isDele, Integer version) {
		this.tbOaNotice = tbOaNotice;
		this.fjTitle = fjTitle;
		this.fjPath = fjPath;
		this.isDele = isDele;
		this.version = version;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Returns the whole owning notice object, not just its id.
	 */
	public OaNotice getTbOaNotice() {
		return tbOaNotice;
	}

	public void setTbOaNotice(OaNotice tbOaNotice) {
		this.tbOaNotice = tbOaNotice;
	}

	public String getFjTitle() {
		return fjTitle;
	}

	public void setFjTitle(String fjTitle) {
		this.fjTitle = fjTitle;
	}

	public String getFjPath() {
		return fjPath;
	}

	public void setFjPath(String fjPath) {
		this.fjPath = fjPath;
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

	public String getFjSize() {
		return fjSize;
	}

	public void setFjSize(String fjSize) {
		this.fjSize = fjSize;
	}
}
