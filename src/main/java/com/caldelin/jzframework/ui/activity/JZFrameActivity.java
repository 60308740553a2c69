/*
 * Abstract base for fragment activities that fixes the creation order. It hides the title bar,
 * keeps the support fragment manager, registers with JzActivityManager, and then calls
 * setRootView, initView and initData in that order. The I_SkipActivity methods are left for
 * subclasses to implement.
 */
package com.caldelin.jzframework.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Window;

import com.caldelin.jzframework.app.JzActivityManager;

/**
 *          
 * @功能描述：TODO(Activity基类，自动注册I_SkipActivity接口) 
 *
 */
public abstract class JZFrameActivity extends FragmentActivity implements I_JZActivity,I_SkipActivity{

	/**
	 * Fragment管理器
	 */
	public FragmentManager mFragmentManager;
	
	/*******************************************************************************************
	 * Override
	 *******************************************************************************************/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setRootView, because a window feature cannot be requested once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题栏
		mFragmentManager = getSupportFragmentManager();
		JzActivityManager.getInstance().addActivity(this);
		// The layout is set before initView so that findViewById can find its views.
		setRootView();
		initView();
		initData();
	}

}
