/*
 * Static entry points for the chat account. login checks its input and hands the SDK login to a
 * LoginCallback, and register checks its input, shows a progress dialog and runs RegisterRunnable
 * on a new thread. video starts VideoCallActivity for an outgoing call. A failed input check ends
 * in a toast and returns without calling the listener, so a caller waiting on it gets no result.
 */
package com.easemob.chatuidemo.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.caldelin.qhdqat.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.activity.VideoCallActivity;
import com.easemob.chatuidemo.utils.listener.OnLoginListener;
import com.easemob.chatuidemo.utils.listener.OnRegisterListener;

public class ChatUtil {

	public static void login(Activity mActivity, String currentUsername, String currentPassword, boolean isShow,
			OnLoginListener onLoginListener) {
		// Only login checks connectivity, and register goes straight to the server attempt.
		if (!CommonUtils.isNetWorkConnected(mActivity)) {
			Toast.makeText(mActivity, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(currentUsername)) {
			Toast.makeText(mActivity, R.string.User_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(currentPassword)) {
			Toast.makeText(mActivity, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		// The call returns at once, and the outcome arrives later through LoginCallback.
		EMChatManager.getInstance().login(currentUsername, currentPassword,
				new LoginCallback(currentUsername, currentPassword, isShow, mActivity, onLoginListener));
	}

	public static void register(Activity mActivity, String username, String pwd, boolean isShow,
			OnRegisterListener onRegisterListener) {
		if (TextUtils.isEmpty(username)) {
			Toast.makeText(mActivity, mActivity.getResources().getString(R.string.User_name_cannot_be_empty),
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(pwd)) {
			Toast.makeText(mActivity, mActivity.getResources().getString(R.string.Password_cannot_be_empty),
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {
			// The dialog is shown on the calling thread and dismissed later on the UI thread, by
			// RegisterUiRunnable or RegisterErrorRunnable depending on the server result.
			final ProgressDialog pd = new ProgressDialog(mActivity);
			pd.setMessage(mActivity.getResources().getString(R.string.Is_the_registered));
			pd.show();

			// createAccountOnServer blocks, so it runs on its own thread and not on the caller's.
			new Thread(new RegisterRunnable(username, pwd, mActivity, isShow, onRegisterListener, pd)).start();
		}
	}

	public static void video(Activity mActivity, String username) {
		// A null or empty name shows a toast instead of starting the call. isComingCall set to
		// false marks the call as outgoing.
		if (username != null && !"".equals(username)) {
			Intent intent = new Intent(mActivity, VideoCallActivity.class);
			intent.putExtra("username", username);
			intent.putExtra("isComingCall", false);
			mActivity.startActivity(intent);
		} else {
			Toast.makeText(mActivity, "用户名为空", Toast.LENGTH_SHORT).show();
		}
	}
}
