/*
 * Downloads a remote file into the image-cache directory with a progress dialog, then opens it in
 * another app through a view intent, reusing an already cached copy instead of downloading again.
 * The download is written under a .tmp name and renamed to the cache name only on success, so the
 * exists check on the next call does not take an interrupted download for a cached file. openFile
 * sets the intent type with getMIMEType, whose extension table matches FileTypeUtils, and
 * calculatePercentage drives the progress bar.
 */
package com.caldelin.qhdqat.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.caldelin.jzframework.app.BaseApplication;
import com.caldelin.qhdqat.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class FileUtils {

	/**
	 * 下载并打开文件
	 * 
	 * @param path
	 * @param context
	 */
	public static void downloadAndOpenFile(String path, final Context context) {
		// The dialog is built on every call but only shown from onStart, so a cached file opens
		// without any dialog.
		final Dialog dialog = new Dialog(context, R.style.custom_dialog_style);
		dialog.setContentView(R.layout.dwonload_dialog_layout);
		TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
		title.setText("正在下载文件");
		TextView tvDialogMessage = (TextView) dialog.findViewById(R.id.dialog_message);
		tvDialogMessage.setVisibility(View.GONE);
		Button dwonloadBtn = (Button) dialog.findViewById(R.id.dwonload_btn);
		dwonloadBtn.setVisibility(View.GONE);
		final ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.update_progress);
		HttpUtils http = new HttpUtils();
		
		// Keeps the leading slash, e.g. ".../docs/plan.doc" gives "/plan.doc"; path must contain a
		// slash, since lastIndexOf would return -1 and subSequence would throw.
		String fileName = (String) path.subSequence(path.lastIndexOf("/"), path.length());
		final String targetUrl = BaseApplication.DIR_IMAGE_CACHE + File.separator + fileName;
		final File file = new File(targetUrl);
		// Only the final cache name is checked, never the .tmp name.
		if (file.exists()) {
			openFile(file, context);
		} else {
			// The true flag asks xUtils to resume an existing partial .tmp file rather than start
			// over.
			http.download(path, targetUrl + ".tmp", true, new RequestCallBack<File>() {
						@Override
						public void onStart() {
							dialog.show();
							progressBar.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoading(long total, long current, boolean isUploading) {
							// Progress is a whole percentage, e.g. total 2000 and current 500 give
							// 25.
							int progress = calculatePercentage(total, current);
							progressBar.setProgress(progress);
						}

						@Override
						public void onSuccess(ResponseInfo<File> responseInfo) {
							dialog.dismiss();
							// Moves the finished download to its cache name and opens it.
							File file = responseInfo.result.renameTo(new File(targetUrl)) ? new File(targetUrl)
									: responseInfo.result;
							openFile(file, context);
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// Any partial .tmp file stays on disk for a later resumed download.
							dialog.dismiss();
							Toast.makeText(context, "加载附件失败！", Toast.LENGTH_LONG).show();
						}
					});
		}
	}

	/**
	 * 打开文件
	 * 
	 * @param file
	 */
	public static void openFile(File file, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// NEW_TASK is required when context is not an Activity, such as an application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromFile(file);
		/* 调用getMIMEType()来取得MimeType */
		intent.setDataAndType(uri, getMIMEType(file));
		// startActivity throws when no installed app handles the URI and type; the catch turns
		// that into a toast.
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(context, "没有相应的应用可以打开文件", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 获取文件类型
	 * 
	 * @param file
	 * @return
	 */
	public static String getMIMEType(File file) {
		String type = "*/*";
		String fName = file.getName();
		int dotIndex = fName.lastIndexOf(".");
		if (dotIndex < 0) {
			return type;
		}
		/* 获取文件的后缀名 */
		String end = fName.substring(dotIndex, fName.length()).toLowerCase();
		if (end == "")
			return type;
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

	/**
	 * 计算进度百分比
	 * 
	 * @param size
	 * @param value
	 * @return
	 */
	private static int calculatePercentage(long size, long value) {
		// Float division then truncation, e.g. value 1 and size 3 give 33.
		int percentage = (int) ((float) value / (float) size * 100);
		return percentage;
	}
}
