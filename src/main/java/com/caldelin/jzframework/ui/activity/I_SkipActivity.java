package com.caldelin.jzframework.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 *          
 * @功能描述：TODO(Activity跳转接口) 
 */
public interface I_SkipActivity {
	
	/**
	 * 
	 *@方法描述: TODO(从第一个Activity跳到第二个Activity) 
	 * @param from 起始页面Activity
	 * @param to 跳转页面Activity
	 */
	public void skipActivity(Activity from,Class<?> to);
	
	/**
	 * 
	 *@方法描述: TODO(带Bundle参数从第一个Activity跳到第二个Activity)  
	 * @param from 起始页面Activity
	 * @param to 跳转页面Activity
	 * @param bundle
	 */
	public void skipActivity(Activity from,Class<?> to,Bundle bundle);
	
	/**
	 * 
	 *@方法描述: TODO(通过Intent跳转) 
	 * @param from
	 * @param intent
	 */
	public void skipActivity(Activity from,Intent intent);
	
	/**
	 * 
	 *@方法描述: TODO(原始Activity上显示新的Activity，关闭按钮关闭新Activity)
	 * @param from 起始页面Activity
	 * @param to 跳转页面Activity
	 */
	public void showActivity(Activity from,Class<?> to);
	
	/**
	 * 
	 *@方法描述: TODO(带Bundle参数，原始Activity上显示新的Activity，关闭按钮关闭新Activity)
	 * @param from 起始页面Activity
	 * @param to 跳转页面Activity
	 */
	public void showActivity(Activity from,Class<?> to,Bundle bundle);
	
	/**
	 * 
	 *@方法描述: TODO(通过Intent显示新的Activity) 
	 * @param from
	 * @param intent
	 */
	public void showActivity(Activity from,Intent intent);

}
