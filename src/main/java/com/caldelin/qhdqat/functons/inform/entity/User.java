/*
 * Serializable holder for a system user's real name, with one getter and setter and a fixed
 * version id.
 */
package com.caldelin.qhdqat.functons.inform.entity;

import java.io.Serializable;

/**
 * 系统用户
 */
public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	private String realName; // 姓名

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}
}
