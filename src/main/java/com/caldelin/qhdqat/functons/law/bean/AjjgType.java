/*
 * Serializable bean for a category of laws and regulations: an identifier and a name, plus two
 * more text fields reached only through the getNote/setNote and getParent/setParent pairs.
 */
package com.caldelin.qhdqat.functons.law.bean;

import java.io.Serializable;

/**
 * 
 * @description: 法律法规的分类
 * 
 */

public class AjjgType implements Serializable {

	private static final long serialVersionUID = 1L;
	private String lawID;// 法规标识
	private String name;// 名称

	private String sort;// 通过 getNote/setNote 读写
	private String note;// 通过 getParent/setParent 读写

	public String getLawID() {
		return lawID;
	}

	public void setLawID(String lawID) {
		this.lawID = lawID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNote() {
		return sort;
	}

	public void setNote(String sort) {
		this.sort = sort;
	}

	public String getParent() {
		return note;
	}

	public void setParent(String note) {
		this.note = note;
	}

}
