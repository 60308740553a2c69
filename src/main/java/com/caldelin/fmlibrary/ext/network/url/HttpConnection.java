/*
 * Opens an HTTP GET connection with 10-second connect and read limits and returns the response
 * body stream. It throws when connecting times out or when the status is anything other than 200,
 * and the caller owns the returned stream and must close it.
 */
package com.caldelin.fmlibrary.ext.network.url;

import org.apache.http.conn.ConnectTimeoutException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Http连接工具类
 */
public class HttpConnection {

	/** 连接超时时间（毫秒） */
	private static final int CONNECT_TIMEOUT = 10000;
	/** 读取超时时间（毫秒） */
	private static final int READ_TIMEOUT = 10000;

	/**
	 * GET请求
	 * @param url 请求地址
	 * @return 响应内容的输入流
	 * @throws ConnectTimeoutException 连接服务器超时
	 * @throws SocketTimeoutException 读取数据超时
	 */
	public static InputStream httpGet(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		try {
			conn.connect();
		} catch (SocketTimeoutException e) {
			// Rewraps a connect timeout as ConnectTimeoutException, an IOException subclass, so
			// callers can tell it apart from read timeouts, which still arrive as
			// SocketTimeoutException.
			throw new ConnectTimeoutException("连接超时：" + url);
		}
		int code = conn.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			// Disconnects before throwing, because no stream is handed back through which the
			// connection could be closed.
			conn.disconnect();
			throw new IOException("请求失败(" + code + ")：" + url);
		}
		return conn.getInputStream();
	}
}
