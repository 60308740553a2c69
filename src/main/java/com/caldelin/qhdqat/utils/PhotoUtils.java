package com.caldelin.qhdqat.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照与从相册选择图片
 */
public class PhotoUtils {

	/** 拍照的请求码 */
	public static final int REQUEST_TAKE_PHOTO = 10000;
	/** 从相册选图的请求码 */
	public static final int REQUEST_PICK_IMAGE = 10001;

	/**
	 * 打开相册选择图片，结果在onActivityResult中以{@link #REQUEST_PICK_IMAGE}返回
	 * 
	 * @param activity
	 */
	public static void pickPhoto(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		// setType会清掉data，所以一起设置
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		try {
			activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "没有找到相册", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 打开相机拍照，照片存到公共图片目录，结果在onActivityResult中以{@link #REQUEST_TAKE_PHOTO}返回
	 * 
	 * @param activity
	 * @param dirName
	 *            图片目录下的子目录，为空时直接存到图片目录
	 * @return 照片文件的Uri（file:///...），用{@link #isTakePhotoSuccess(String)}判断是否拍照成功
	 */
	public static String takePhoto(Activity activity, String dirName) {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		if (!TextUtils.isEmpty(dirName)) {
			dir = new File(dir, dirName);
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date())
				+ ".jpg";
		Uri uri = Uri.fromFile(new File(dir, fileName));
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		try {
			activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "没有找到相机", Toast.LENGTH_SHORT).show();
			return "";
		}
		return uri.toString();
	}

	/**
	 * 判断拍照是否成功：照片文件存在且不为空
	 * 
	 * @param photoUri
	 *            {@link #takePhoto(Activity, String)}的返回值
	 * @return
	 */
	public static boolean isTakePhotoSuccess(String photoUri) {
		if (TextUtils.isEmpty(photoUri)) {
			return false;
		}
		String path = photoUri.startsWith("file:") ? Uri.parse(photoUri).getPath() : photoUri;
		if (path == null) {
			return false;
		}
		File file = new File(path);
		return file.isFile() && file.length() > 0;
	}

	/**
	 * 取得相册返回的图片路径
	 * 
	 * @param context
	 * @param data
	 *            onActivityResult返回的Intent
	 * @return 图片的本地路径，无法取得时为null
	 */
	public static String getPhotoPathFromIntent(Context context, Intent data) {
		if (data == null) {
			return null;
		}
		return UriUtil.getPath(context, data.getData());
	}
}
