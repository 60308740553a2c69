/*
 * Serializable type with a fixed version id and no fields or methods.
 */
package com.caldelin.qhdqat.functons.inform.entity;

import java.io.Serializable;

/**
 * 企业信息
 */
public class CorpInfo implements Serializable {

	private static final long serialVersionUID = 1L;

}
