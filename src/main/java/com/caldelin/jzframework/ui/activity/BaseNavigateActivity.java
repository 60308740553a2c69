/*
 * Gives the setRootView, initView and initData hooks empty bodies. Subclasses override only the
 * hooks they use. No layout is set unless a subclass sets one.
 */
package com.caldelin.jzframework.ui.activity;

/**
 *          
 * @功能描述：TODO(具有导航目录的Activity基类，直接继承BaseActivity或从次类继承都可以) 
 *
 */
public class BaseNavigateActivity extends BaseActivity{
	
	/*******************************************************************************************
	 * method override
	 *******************************************************************************************/
	
	@Override
	public void setRootView() {
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}

}
