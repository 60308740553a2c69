/*
 * A splash base class in which setRootView shows a full-screen ImageView, lets the subclass set
 * its background, then runs checkVersion. initView schedules redirectTo on the handler two seconds
 * later, and onDestroy drops that pending call so that no redirect happens once the splash has
 * closed.
 */
package com.caldelin.jzframework.ui.activity;

import android.os.Handler;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

/**
 *          
 * @功能描述：TODO(启动页基类：显示背景、检查版本，然后跳转) 
 *
 */
public abstract class BaseSplash extends BaseActivity {

	private final Handler mHandler = new Handler();

	@Override
	public void setRootView() {
		ImageView root = new ImageView(this);
		root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setRootBackground(root);
		setContentView(root);
		checkVersion();
	}

	@Override
	public void initView() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				redirectTo();
			}
		}, 2000);
	}

	/** 启动页关闭后不再跳转 */
	@Override
	protected void onDestroy() {
		// Removing with a null token clears every callback and message on this handler, including
		// the pending redirect.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/** 设置启动页背景 */
	protected abstract void setRootBackground(ImageView root);

	/** 启动页结束后跳转 */
	protected abstract void redirectTo();

	/** 版本检查，默认不检查，子类按需覆盖 */
	protected void checkVersion() {
	}

}
