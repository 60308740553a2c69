/*
 * Holds the name and drawable resource id for one home grid entry; MainGridViewAdapter shows the
 * icon above the name.
 */
package com.caldelin.qhdqat.base.entity;

/**
 * 首页功能项：名称与图标
 */
public class FunEnum {

	private String funName; // 功能名称
	private int iconRes; // 功能图标

	public FunEnum(String funName, int iconRes) {
		this.funName = funName;
		this.iconRes = iconRes;
	}

	public String getFunName() {
		return funName;
	}

	public int getIconRes() {
		return iconRes;
	}
}
