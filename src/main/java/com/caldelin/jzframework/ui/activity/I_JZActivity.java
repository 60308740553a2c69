package com.caldelin.jzframework.ui.activity;

/**
 * 一般activity都需要用到的接口
 * 
 */
public interface I_JZActivity {

	/**
	 * 设置界面
	 */
	public abstract void setRootView();
	
	/**
	 * 初始化控件
	 */
	public abstract void initView();
	
	/**
	 * 初始化数据
	 */
	public abstract void initData();

}
