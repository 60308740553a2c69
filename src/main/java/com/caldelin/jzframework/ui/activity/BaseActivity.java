/*
 * Implements activity navigation for subclasses. The show methods start the target from the given
 * activity, and each skip variant calls its show counterpart and then finishes the source
 * activity.
 */
package com.caldelin.jzframework.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 *          
 * @功能描述：TODO(应用Activity基类，实现I_SkipActivity跳转) 
 *
 */
public abstract class BaseActivity extends JZFrameActivity {

	@Override
	public void skipActivity(Activity from, Class<?> to) {
		showActivity(from, to);
		// Finishing after starting removes the source from the back stack, so pressing Back on the
		// new screen does not return to it.
		from.finish();
	}

	@Override
	public void skipActivity(Activity from, Class<?> to, Bundle bundle) {
		showActivity(from, to, bundle);
		from.finish();
	}

	@Override
	public void skipActivity(Activity from, Intent intent) {
		showActivity(from, intent);
		from.finish();
	}

	@Override
	public void showActivity(Activity from, Class<?> to) {
		from.startActivity(new Intent(from, to));
	}

	@Override
	public void showActivity(Activity from, Class<?> to, Bundle bundle) {
		Intent intent = new Intent(from, to);
		intent.putExtras(bundle);
		from.startActivity(intent);
	}

	@Override
	public void showActivity(Activity from, Intent intent) {
		from.startActivity(intent);
	}

}
