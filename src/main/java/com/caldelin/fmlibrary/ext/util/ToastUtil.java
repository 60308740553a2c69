/*
 * Shows a short toast with the given text; like any Toast, it needs a thread with a Looper,
 * normally the main thread.
 */
package com.caldelin.fmlibrary.ext.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtil {

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

}
