package com.easemob.chatuidemo.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.caldelin.qhdqat.R;
import com.easemob.exceptions.EaseMobException;

class RegisterErrorRunnable implements Runnable {
	private final Activity			activity;
	private final ProgressDialog	pd;
	private final boolean			isShow;
	private final EaseMobException	e;
	final RegisterRunnable		outer;

	RegisterErrorRunnable(RegisterRunnable o, Activity a, ProgressDialog dialog, boolean z, EaseMobException ex) {
		outer = o;
		activity = a;
		pd = dialog;
		isShow = z;
		e = ex;
	}

	@Override
	public void run() {
		// The dialog is dismissed whether or not errors are shown.
		if (!activity.isFinishing()) {
			pd.dismiss();
		}
		if (isShow) {
			// -1001, -1015, -1021 and -1025 each map to their own string; any other code shows
			// Registration_failed followed by the exception message.
			int i = e.getErrorCode();
			if (i == -1001) {
				Toast.makeText(activity, activity.getResources().getString(R.string.network_anomalies), Toast.LENGTH_SHORT).show();
			} else if (i == -1015) {
				Toast.makeText(activity, activity.getResources().getString(R.string.User_already_exists), Toast.LENGTH_SHORT).show();
			} else if (i == -1021) {
				Toast.makeText(activity, activity.getResources().getString(R.string.registration_failed_without_permission), Toast.LENGTH_SHORT).show();
			} else if (i == -1025) {
				Toast.makeText(activity, activity.getResources().getString(R.string.illegal_user_name), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, new StringBuilder(String.valueOf(activity.getResources().getString(R.string.Registration_failed))).append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
