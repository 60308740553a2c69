/*
 * Posted by LoginCallback.onSuccess through runOnUiThread, so its fixed success toast is created
 * on the main thread.
 */
package com.easemob.chatuidemo.utils;

import android.app.Activity;
import android.widget.Toast;

class LoginSuccessRunnable implements Runnable {
	private final Activity	activity;
	final LoginCallback		outer;

	LoginSuccessRunnable(LoginCallback outer, Activity activity) {
		this.outer = outer;
		this.activity = activity;
	}

	@Override
	public void run() {
		// Shown only when isShow was set.
		Toast.makeText(activity, "登陆成功", Toast.LENGTH_SHORT).show();
	}
}
