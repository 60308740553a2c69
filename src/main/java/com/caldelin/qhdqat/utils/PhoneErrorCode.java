/*
 * Lists the status codes, kept as strings, for results of phone requests: -100 success, -101
 * general failure, and -102 to -113 specific errors such as empty parameters, unknown class, HQL
 * failure, unknown user, wrong password, missing device code, or an unopened or deleted account.
 */
package com.caldelin.qhdqat.utils;

/**
 * The values are strings, so comparisons need equals; "-111" and "-112" here differ in type from
 * the int LOAD_DATA_SUCCEED and LOAD_DATA_FAIL in Constant that share those digits.
 */
public class PhoneErrorCode {
	/**
	 * 成功
	 */
	public static final String PHONE_SUCCESS = "-100";
	/**
	 * 失败
	 */
	public static final String PHONE_FAILURE = "-101";
	/**
	 * 未定义的错误
	 */
	public static final String PHONE_ERROR_UNDEFINED = "-102";
	/**
	 * 参数为空
	 */
	public static final String PHONE_PARAM_EMPTY = "-103";
	/**
	 * 内容格式错误
	 */
	public static final String PHONE_CONTENT_FORMAT_ERROR = "-104";
	/**
	 * 未找到相应的类
	 */
	public static final String PHONE_CLASS_NOFOUND = "-105";
	/**
	 * 执行HQL错误
	 */
	public static final String PHONE_EXEC_HQL_ERROR = "-106";
	/**
	 * 用户不存在
	 */
	public static final String PHONE_USER_NOEXIST = "-107";
	/**
	 * 密码错误
	 */
	public static final String PHONE_PASSWORD_ERROR = "-108";
	/**
	 * 未定义的账号类型
	 */
	public static final String PHONE_CORP_TYPE_UNDEFINED = "-109";
	/**
	 * 设备编码缺失
	 */
	public static final String PHONE_DEVICE_CODE_ERROR = "-110";
	/**
	 * 记录不存在
	 */
	public static final String PHONE_RECORD_NOEXIST = "-111";
	/**
	 * 账号未启用
	 */
	public static final String PHONE_NO_OPEN = "-112";
	/**
	 * 用户已删除
	 */
	public static final String PHONE_IS_DELE = "-113";
}
