package com.caldelin.jzframework.app;

/**
 *          
 * @功能描述：TODO(常量接口) 
 *
 */
public class UrlConstants {

	//请求URL用部分
	public static final String SERVER_IP = "http://127.0.0.1";
	public static final String SERVER_PORT = "8080";
	public static final String SERVER_PROJECT = "ccInterface";
	
	//请求URL服务器主地址
	public static final String SERVER_URL = SERVER_IP+":"+SERVER_PORT+"/"+SERVER_PROJECT+"/";
	
}
