package com.caldelin.qhdqat.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Uri转本地文件路径
 */
public class UriUtil {

	/**
	 * 取得Uri对应的本地文件路径
	 * 
	 * @param context
	 * @param uri
	 *            file:或content:的Uri
	 * @return 文件路径，无法取得时为null
	 */
	public static String getPath(Context context, Uri uri) {
		if (context == null || uri == null) {
			return null;
		}
		String scheme = uri.getScheme();
		if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
			return uri.getPath();
		}
		if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
			return null;
		}
		// 4.4以上文件选择器返回的外部存储文档，如 primary:Download/a.doc
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& DocumentsContract.isDocumentUri(context, uri)
				&& "com.android.externalstorage.documents".equals(uri.getAuthority())) {
			String[] split = DocumentsContract.getDocumentId(uri).split(":");
			if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
				return Environment.getExternalStorageDirectory() + "/" + split[1];
			}
			return null;
		}
		return getDataColumn(context, uri);
	}

	/**
	 * 查询媒体库的DATA列
	 */
	private static String getDataColumn(Context context, Uri uri) {
		String[] projection = { MediaStore.MediaColumns.DATA };
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, projection, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
				if (index >= 0) {
					return cursor.getString(index);
				}
			}
		} catch (Exception e) {
			// 提供者不支持DATA列
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
