/*
 * Holds a single law article's text, which is the only column read for it.
 */
package aqpt.offlinedata.module.law.bean;

/**
 * 法律法规条款
 */
public class LawArticle {

	/** 条款内容 */
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
