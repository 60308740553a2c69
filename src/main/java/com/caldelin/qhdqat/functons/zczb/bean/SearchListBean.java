/*
 * Query option pairing a string id with a display name; SpinnerCorpTypeAdapter and QyxzListAdapter
 * list these.
 */
package com.caldelin.qhdqat.functons.zczb.bean;

/**
 * 下拉查询项：ID与名称
 */
public class SearchListBean {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
