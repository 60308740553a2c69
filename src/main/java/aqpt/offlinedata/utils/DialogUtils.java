/*
 * Keeps at most one progress dialog in a static field: starting a dialog first dismisses the
 * current one, and stopping dismisses it and clears the field.
 */
package aqpt.offlinedata.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载进度对话框，同一时间只显示一个
 */
public class DialogUtils {

	private static ProgressDialog progressDialog;

	/**
	 * 显示进度对话框
	 * @param msg 提示信息，为空时显示“加载中...”
	 */
	public static void startProgressDialog(Context context, String msg) {
		// Dismissing first keeps the single-dialog rule; without it, the older dialog would stay
		// on screen with no reference left to close it.
		stopProgressDialog();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(msg == null || "".equals(msg) ? "加载中..." : msg);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	/**
	 * 关闭进度对话框
	 */
	public static void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
