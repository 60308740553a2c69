/*
 * Static string checks, parsing and code-to-label conversion used across the app.
 */
package com.caldelin.jzframework.utils;

/**
 *          
 * @功能描述：TODO(字符串工具类) 
 *
 */
public class StringUtils {

	public static boolean isEmpty(CharSequence str) {
		// Blank after trimming, or exactly "null", counts as empty; " null " with spaces is not
		// empty, because the "null" test is not trimmed.
		return str == null || str.toString().trim().length() == 0 || "null".equals(str.toString());
	}

	public static boolean isNotEmpty(CharSequence str) {
		return !isEmpty(str);
	}

	/** 转换为int，失败返回默认值 */
	public static int toInt(Object obj, int defValue) {
		try {
			// String.valueOf turns null into "null", which fails parsing and returns defValue; "
			// 42 " gives 42.
			return Integer.parseInt(String.valueOf(obj).trim());
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	/** 手机号或带区号的固定电话 */
	public static boolean isPhone(CharSequence str) {
		// Accepts 1 followed by ten digits, 0 plus two or three digits with an optional hyphen and
		// then seven or eight digits, or seven or eight bare digits; for example 010-12345678
		// matches.
		return str != null && str.toString().trim().matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}|\\d{7,8}");
	}

	public static boolean isEmail(CharSequence str) {
		return str != null && str.toString().trim().matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/** 级别代码转名称：1厂级，2车间级，3班组级 */
	public static String convertTroubleLevel(String level) {
		if ("1".equals(level)) {
			return "厂级";
		} else if ("2".equals(level)) {
			return "车间级";
		} else if ("3".equals(level)) {
			return "班组级";
		}
		// Any other code, including null, gives an empty string.
		return "";
	}

}
