package com.caldelin.qhdqat.utils;

import android.content.Context;

import java.io.File;

/**
 * 调用系统应用打开本地文件
 */
public class OpenFileUtils {

	/**
	 * 打开文件，按后缀选择类型，由{@link FileUtils#openFile(File, Context)}完成
	 * 
	 * @param context
	 * @param path
	 *            文件的本地路径
	 */
	public static void openFile(Context context, String path) {
		FileUtils.openFile(new File(path), context);
	}
}
