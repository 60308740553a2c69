/*
 * Chapter bean: the title is shown in the list, and the id selects the chapter's articles.
 */
package aqpt.offlinedata.module.law.bean;

/**
 * 法律法规章节
 */
public class LawChapter {

	/** 章节ID */
	private int id;
	/** 章节标题 */
	private String dirTitle;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDirTitle() {
		return dirTitle;
	}

	public void setDirTitle(String dirTitle) {
		this.dirTitle = dirTitle;
	}
}
