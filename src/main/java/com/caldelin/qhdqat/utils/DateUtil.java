package com.caldelin.qhdqat.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化工具
 */
public class DateUtil {

	/** 日期加时间的格式 */
	public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm";
	/** 只有日期的格式 */
	public static final String PATTERN_DATE = "yyyy-MM-dd";

	/**
	 * 把日期格式化为 yyyy-MM-dd HH:mm
	 * 
	 * @param date
	 *            日期，为空时返回""
	 * @return
	 */
	public static String getFormatDate(Date date) {
		return format(date, PATTERN_DATE_TIME);
	}

	/**
	 * 把日期格式化为 yyyy-MM-dd
	 * 
	 * @param date
	 *            日期，为空时返回""
	 * @return
	 */
	public static String getChangeDateFormat(Date date) {
		return format(date, PATTERN_DATE);
	}

	private static String format(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		// SimpleDateFormat不是线程安全的，每次新建
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}
}
