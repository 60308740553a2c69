/*
 * Activity that only shows the activity_ggtz layout; its view and data setup hooks do nothing.
 */
package com.caldelin.qhdqat.base.activity;

import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.qhdqat.R;

public class GgtzActivty extends BaseActivity {
	@Override
	public void setRootView() {
		setContentView(R.layout.activity_ggtz);
	}
	
	@Override
	public void initView() {
	}
	
	@Override
	public void initData() {
	}
}
