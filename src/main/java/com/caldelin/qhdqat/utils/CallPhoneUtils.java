/*
 * Places a phone call as a side effect of construction. Blank input is ignored, and a direct call
 * is tried first. If the platform refuses for lack of permission, a dial screen prefilled with the
 * number opens instead.
 */
package com.caldelin.qhdqat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 拨打电话：创建对象即拨号
 */
public class CallPhoneUtils {

	/**
	 * 拨打电话
	 * 
	 * @param context
	 * @param phoneNumber
	 *            电话号码，为空时不拨号
	 */
	public CallPhoneUtils(Context context, String phoneNumber) {
		if (context == null || phoneNumber == null || TextUtils.isEmpty(phoneNumber.trim())) {
			return;
		}
		Uri uri = Uri.parse("tel:" + phoneNumber.trim());
		Intent intent = new Intent(Intent.ACTION_CALL, uri);
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (SecurityException e) {
			// 没有拨号权限时改为打开拨号界面
			Intent dial = new Intent(Intent.ACTION_DIAL, uri);
			if (!(context instanceof Activity)) {
				dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(dial);
		}
	}
}
