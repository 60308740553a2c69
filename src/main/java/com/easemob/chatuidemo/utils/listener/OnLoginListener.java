/*
 * Callback that receives a login outcome: a message on success, or an error text on failure.
 */
package com.easemob.chatuidemo.utils.listener;

public interface OnLoginListener {
	/**
	 * 登录成功
	 */
	public void onSuccess(String message);

	/**
	 * 登录失败
	 */
	public void onError(String error);

}
