/*
 * Callback that receives a registration outcome: a message on success, or an error text on
 * failure.
 */
package com.easemob.chatuidemo.utils.listener;

public interface OnRegisterListener {
	/**
	 * 注册成功
	 */
	public void onSuccess(String message);

	/**
	 * 注册失败
	 */
	public void onError(String error);

}
