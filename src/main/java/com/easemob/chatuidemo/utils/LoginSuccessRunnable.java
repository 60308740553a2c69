package com.easemob.chatuidemo.utils;

import android.app.Activity;
import android.widget.Toast;

class LoginSuccessRunnable implements Runnable {
	private final Activity	activity;
	final LoginCallback		outer;

	LoginSuccessRunnable(LoginCallback o, Activity a) {
		outer = o;
		activity = a;
	}

	@Override
	public void run() {
		// 0 is Toast.LENGTH_SHORT; shown only when isShow was set.
		Toast.makeText(activity, "登陆成功", 0).show();
	}
}
