/*
 * String constants shared across the app: server result codes, keys read from push message
 * payloads, the broadcast action and package name for received pushes, and the push target types
 * and region. The result codes are negative numbers stored as strings, so callers compare them
 * with equals, not numerically.
 */
package com.caldelin.qhdqat.base.app;

public class PhoneErrorCode {
	/**
	 * Codes run from -100 (success) to -113 (account disabled); a server reply must match one of
	 * these strings exactly to be recognised.
	 */
	public static final String PHONE_SUCCESS = "-100";
	public static final String PHONE_FAILURE = "-101";
	public static final String PHONE_ERROR_UNDEFINED = "-102";
	public static final String PHONE_PARAM_EMPTY = "-103";// 参数不能为空
	public static final String PHONE_CONTENT_FORMAT_ERROR = "-104";// 内容格式错误
	public static final String PHONE_CLASS_NOFOUND = "-105";// 类名不正确
	public static final String PHONE_EXEC_HQL_ERROR = "-106";// 执行hql返回0条记录
	public static final String PHONE_USER_NOEXIST = "-107";// 用户名不存在
	public static final String PHONE_PASSWORD_ERROR = "-108";// 密码不正确
	public static final String PHONE_CORP_TYPE_UNDEFINED = "-109";// 企业类型未定义
	public static final String PHONE_DEVICE_CODE_ERROR = "-110";// 设备编码不正确
	public static final String PHONE_RECORD_NOEXIST = "-111";// 记录不存在
	public static final String PHONE_NO_OPEN = "-112";// 功能未开放
	public static final String PHONE_IS_DELE = "-113";// 企业账号已停用

	// 推送关键字
	public static final String KEY_MESSAGE = "message";
	/**
	 * Keys under which a push payload's content, extras and title are read; the type, id and
	 * foreign values sit inside the extras.
	 */
	public static final String KEY_CONTENT = "content";
	public static final String KEY_EXTRAS = "extras";
	public static final String KEY_TITLE = "title";
	public static final String KEY_EXTRAS_TYPE = "type";
	public static final String KEY_EXTRAS_ID = "id";
	public static final String KEY_EXTRAS_FOREIGN = "foreign";

	// 推送消息action
	public static final String MESSAGE_RECEIVED_ACTION = "com.caldelin.sylyw.MESSAGE_RECEIVED_ACTION";
	// 应用的包名
	public static final String APP_PACKAGE_NAME = "com.caldelin.sylyw";

	/**
	 * Push target kinds: a single alias, a tag group, or all devices.
	 */
	public static final String PUSH_TYPE_ALIAS = "alias";
	public static final String PUSH_TYPE_TAG = "tag";
	public static final String PUSH_TYPE_ALL = "all";
	public static final String PUSH_REGION_TEST_VERSION = "test";
	public static final String PUSH_REGION_OFFICIAL_VERSION = "sylyw";
	/**
	 * The active region is fixed to the test value "test", not the official value.
	 */
	public static final String PUSH_REGION_TYPE = PUSH_REGION_TEST_VERSION;
}
