package com.caldelin.qhdqat.utils;

import java.io.File;

public class FileTypeUtils {
	/**
	 * 获取文件类型
	 * 
	 * @param file
	 * @return
	 */
	public static String getMIMEType(File file) {
		String type = "*/*";
		String fName = file.getName();
		// 获取后缀名前的分隔符"."在fName中的位置。
		int dotIndex = fName.lastIndexOf(".");
		if (dotIndex < 0) {
			return type;
		}
		/* 获取文件的后缀名 */
		String end = fName.substring(dotIndex, fName.length()).toLowerCase();
		if (end == "")
			return type;
		// Matching uses the lowercased extension including the dot, so "Plan.DOCX" gives
		// application/msword; .docx and .xlsx share the older Word and Excel types.
		if (end.equals(".doc") || end.equals(".docx")) {
			type = "application/msword";
		} else if (end.equals(".png") || end.equals(".bmp") || end.equals(".jpg")
				|| end.equals(".jpeg") || end.equals(".gif")) {
			type = "image/*";
		} else if (end.equals(".xls") || end.equals(".xlsx")) {
			type = "application/vnd.ms-excel";
		}
		// 更多文件类型请自行扩充
		return type;
	}
}
