package com.caldelin.qhdqat.base.activity;

import android.widget.ImageView;

import com.caldelin.jzframework.ui.activity.BaseSplash;
import com.caldelin.qhdqat.R;

/**
 * 软件起始界面
 * @see BaseSplash
 */
public class WelcomActivity extends BaseSplash {
	
	@Override
	public void initData() {
	}

	@Override
	protected void setRootBackground(ImageView root) {
		root.setBackgroundResource(R.drawable.welcome);
	}

	@Override
	protected void redirectTo() {
		skipActivity(this, LoginActivity.class);
		
	}
	
	@Override
	protected void checkVersion() {
		super.checkVersion();
	}
	
}
