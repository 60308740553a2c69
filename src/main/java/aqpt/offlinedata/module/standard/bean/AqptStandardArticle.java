/*
 * Serializable record of one article of a standard: the owning standard's ID, a chapter number and
 * the content text that StandardArticleAdapter shows.
 */
package aqpt.offlinedata.module.standard.bean;

import java.io.Serializable;

/**
 * 技术标准的章节标题或条文；第0章为整段文本
 */
public class AqptStandardArticle implements Serializable {

	private static final long serialVersionUID = 1L;
	/** 所属标准ID */
	private int criCritId;
	/** 章号 */
	private int chapter;
	/** 内容 */
	private String content;

	public int getCriCritId() {
		return criCritId;
	}

	public void setCriCritId(int criCritId) {
		this.criCritId = criCritId;
	}

	/**
	 * The chapter is an int, so an unset chapter reads as 0, the same number the class comment
	 * gives to the whole text.
	 */
	public int getChapter() {
		return chapter;
	}

	public void setChapter(int chapter) {
		this.chapter = chapter;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
