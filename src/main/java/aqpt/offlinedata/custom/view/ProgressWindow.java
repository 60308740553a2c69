/*
 * Shows a floating overlay with one text line and a progress bar above other apps. The constructor
 * inflates the view and builds its layout params once. show and dismiss attach and detach that
 * same view, with isShowing guarding both. showProgress and showText only change the inflated
 * widgets, so they work whether or not the window is attached.
 */
package aqpt.offlinedata.custom.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldelin.jyofflinedata.R;

/**
 * 悬浮窗口：在Service中显示离线数据的下载进度（需悬浮窗权限）
 */
public class ProgressWindow {

	private WindowManager windowManager;
	private WindowManager.LayoutParams params;
	private View view;
	private TextView tvText;
	private ProgressBar progressBar;
	private boolean isShowing = false;

	public ProgressWindow(Context context) {
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		view = LayoutInflater.from(context).inflate(R.layout.aqpt_progress_window, null);
		tvText = (TextView) view.findViewById(R.id.aqpt_progress_text);
		progressBar = (ProgressBar) view.findViewById(R.id.aqpt_progress_bar);

		params = new WindowManager.LayoutParams();
		// From API 26, an app overlay must use TYPE_APPLICATION_OVERLAY; older releases use
		// TYPE_PHONE.
		params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_PHONE;
		// Not focusable, so key input stays with whatever app is underneath.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.format = PixelFormat.TRANSLUCENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.TOP;
	}

	/** 显示窗口 */
	public void show() {
		// Adding the same view twice is rejected by the window manager, so a repeated show does
		// nothing.
		if (!isShowing) {
			windowManager.addView(view, params);
			isShowing = true;
		}
	}

	/** 显示下载进度（百分比） */
	public void showProgress(int progress) {
		progressBar.setProgress(progress);
		tvText.setText("正在下载离线数据：" + progress + "%");
	}

	/** 显示提示文字 */
	public void showText(String text) {
		tvText.setText(text);
	}

	/** 关闭窗口 */
	public void dismiss() {
		if (isShowing) {
			windowManager.removeView(view);
			isShowing = false;
		}
	}
}
