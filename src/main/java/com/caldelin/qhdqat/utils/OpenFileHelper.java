package com.caldelin.qhdqat.utils;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 按文件类型生成调用系统应用打开文件的Intent
 */
public class OpenFileHelper {

	/**
	 * 判断文件名是否以数组中的某个后缀结尾（不区分大小写）
	 * 
	 * @param checkItsEnd
	 *            文件名
	 * @param fileEndings
	 *            后缀数组
	 * @return
	 */
	public static boolean checkEndsWithInStringArray(String checkItsEnd, String[] fileEndings) {
		if (checkItsEnd == null || fileEndings == null) {
			return false;
		}
		String name = checkItsEnd.toLowerCase();
		for (String aEnd : fileEndings) {
			if (aEnd != null && aEnd.length() > 0 && name.endsWith(aEnd.toLowerCase())) {
				return true;
			}
		}
		return false;
	}

	/** 打开图片文件 */
	public static Intent getImageFileIntent(File file) {
		return getFileIntent(file, "image/*");
	}

	/** 打开网页文件 */
	public static Intent getHtmlFileIntent(File file) {
		return getFileIntent(file, "text/html");
	}

	/** 打开安装包 */
	public static Intent getApkFileIntent(File file) {
		return getFileIntent(file, "application/vnd.android.package-archive");
	}

	/** 打开音频文件 */
	public static Intent getAudioFileIntent(File file) {
		return getFileIntent(file, "audio/*");
	}

	/** 打开视频文件 */
	public static Intent getVideoFileIntent(File file) {
		return getFileIntent(file, "video/*");
	}

	/** 打开文本文件 */
	public static Intent getTextFileIntent(File file) {
		return getFileIntent(file, "text/plain");
	}

	/** 打开PDF文件 */
	public static Intent getPdfFileIntent(File file) {
		return getFileIntent(file, "application/pdf");
	}

	/** 打开Word文件 */
	public static Intent getWordFileIntent(File file) {
		return getFileIntent(file, "application/msword");
	}

	/** 打开Excel文件 */
	public static Intent getExcelFileIntent(File file) {
		return getFileIntent(file, "application/vnd.ms-excel");
	}

	/** 打开PPT文件 */
	public static Intent getPPTFileIntent(File file) {
		return getFileIntent(file, "application/vnd.ms-powerpoint");
	}

	private static Intent getFileIntent(File file, String mimeType) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), mimeType);
		return intent;
	}
}
