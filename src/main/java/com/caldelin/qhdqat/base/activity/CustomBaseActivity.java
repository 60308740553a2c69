/*
 * Base activity that registers itself as a click listener and hands every click to widgetOnClick,
 * which each subclass must implement.
 */
package com.caldelin.qhdqat.base.activity;

import android.view.View;
import android.widget.TextView;

import com.caldelin.jzframework.ui.activity.BaseActivity;

public abstract class CustomBaseActivity extends BaseActivity implements
		View.OnClickListener {

	protected TextView mBackTV;
	protected TextView mTitleTV;

	@Override
	public void onClick(View v) {
		widgetOnClick(v);

	}

	/**
	 * 组件点击事件
	 */
	protected abstract void widgetOnClick(View v);

}
