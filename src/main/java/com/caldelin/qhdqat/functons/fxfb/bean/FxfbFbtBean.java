/*
 * Mutable holder for one risk distribution picture: its image path, its name and the date it was
 * added, kept as a java.util.Date.
 */
package com.caldelin.qhdqat.functons.fxfb.bean;

import java.util.Date;

/**
 * 风险分布图
 */
public class FxfbFbtBean {
	private String picPath;// 图片地址
	private String name;// 风险分布图名称
	private Date addriqi;// 添加日期

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getAddriqi() {
		return addriqi;
	}

	public void setAddriqi(Date addriqi) {
		this.addriqi = addriqi;
	}
}
