/*
 * Runs on the UI thread after account creation fails. It closes the progress dialog opened by
 * ChatUtil.register and, when isShow is set, chooses a toast from the exception's error code.
 */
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

	RegisterErrorRunnable(RegisterRunnable outer, Activity activity, ProgressDialog pd, boolean isShow, EaseMobException e) {
		this.outer = outer;
		this.activity = activity;
		this.pd = pd;
		this.isShow = isShow;
		this.e = e;
	}

	@Override
	public void run() {
		// The dismiss is skipped once the activity is finishing. isShow does not control it, so
		// the dialog closes even when no toast follows.
		if (!activity.isFinishing()) {
			pd.dismiss();
		}
		if (isShow) {
			// Four specific codes each map to their own string resource. Any other code shows
			// Registration_failed followed by e.getMessage().
			int errorCode = e.getErrorCode();
			if (errorCode == -1001) {
				Toast.makeText(activity, activity.getResources().getString(R.string.network_anomalies), Toast.LENGTH_SHORT).show();
			} else if (errorCode == -1015) {
				Toast.makeText(activity, activity.getResources().getString(R.string.User_already_exists), Toast.LENGTH_SHORT).show();
			} else if (errorCode == -1021) {
				Toast.makeText(activity, activity.getResources().getString(R.string.registration_failed_without_permission), Toast.LENGTH_SHORT).show();
			} else if (errorCode == -1025) {
				Toast.makeText(activity, activity.getResources().getString(R.string.illegal_user_name), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, activity.getResources().getString(R.string.Registration_failed) + e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
