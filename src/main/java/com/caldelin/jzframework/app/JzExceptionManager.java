/*
 * Installs itself as the default handler for uncaught exceptions in the process, after remembering
 * the handler that was there before. On a crash, it turns the throwable and its cause chain into
 * text. It bundles that text with the app version, device model, SDK level, user name and code
 * name into a JSON report. It posts the report to the url given to init, waits two seconds, and
 * then passes the crash on to the saved handler. init must be called for any of this to happen.
 */
package com.caldelin.jzframework.app;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.bean.TbThrowable;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.fmlibrary.ext.util.AppUtils;
import com.lidroid.xutils.util.LogUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 *          
 * @功能描述：TODO(运行时异常捕获机制) 
 */
public class JzExceptionManager  implements Thread.UncaughtExceptionHandler{
	
	private Context mContext;
	//系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	//JzExceptionManager实例
	private static JzExceptionManager instance;
	
	//请求url
	private String url = "";
	private String codeName = "";//软件编号
	
	/**
	 * 保证只有一个JzExceptionManager实例
	 */
	
	public static JzExceptionManager getInstance() {
		// Created on the first call; every later call returns that same object.
		if (instance == null) {
			instance = new JzExceptionManager();
		}
		return instance;
	}
	
	/**
	 * 初始化
	 */
	public void init(Context context,String url,String codeName) {
		LogUtils.d("==运行时异常捕获开启==");
		LogUtils.d("=="+context.getPackageName()+"___pid->"+android.os.Process.myPid()+"==");
		// The context is kept for version lookups and for building a request queue at crash time.
		mContext = context;
		this.url = url;
		// The old default handler is read before this object replaces it, so the crash can still
		// be handed on after the report.
		this.codeName = codeName;
		//获取系统默认的UncaughtException处理器
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		//设置该CrashHandler为程序的默认处理器
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// If ex is null, exceptionStr is null and the report's ex field is empty.
		String exceptionStr = parseThrowable2String(ex);
		
		//上传异常信息
		saveExceptionToServer(exceptionStr,thread,ex);
		
	}
	
	
	/**
	 * Prints the trace of ex and then a full trace for each cause in turn, until getCause returns
	 * null. Returns null when ex is null.
	 */
	public String parseThrowable2String(Throwable ex) {
		String result = null;
		if (ex != null) {
			Writer writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			ex.printStackTrace(printWriter);
			Throwable cause = ex.getCause();
			while (cause != null) {
				cause.printStackTrace(printWriter);
				cause = cause.getCause();
			}
			printWriter.close();
			result = writer.toString();
		}
		return result;
	}
	
	/**
	 * 
	 *@方法描述: TODO(保存错误信息到服务器) 
	 * @param exceptionStr 错误信息字符串
	 * @param thread 异常线程
	 * @param ex 异常Throwbale
	 */
	public void saveExceptionToServer(String exceptionStr,Thread thread, Throwable ex) {
		TbThrowable tt = new TbThrowable();
		tt.setEx(exceptionStr);
		tt.setVersionCode(AppUtils.getCurrentVersion(mContext)+"");
		tt.setVersionName(AppUtils.getCurrentVersionName(mContext));
		tt.setPhoneType(android.os.Build.MODEL);
		tt.setUserName(BaseApplication.userName);
		tt.setCodeName(codeName);
		tt.setVerAndroid(android.os.Build.VERSION.SDK_INT+"");
		
		// fastjson builds the JSON from the bean's getters. The whole string is then sent as one
		// form field named "throwable".
		String ttJsonStr = JSON.toJSONString(tt);
		LogUtils.e("==异常信息上传保存==");
		LogUtils.e("==url==");
		LogUtils.e(url);
		LogUtils.e("==参数==");
		LogUtils.e(ttJsonStr);
		
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("throwable", ttJsonStr);

		// The queue overload of post adds a 30-second timeout with one retry, and the null
		// callback means the result is ignored.
		RequestQueue mRequestQueue = Volley.newRequestQueue(mContext);
		//使用单独的请求队列上传异常信息
		VolleyUtil.post(mRequestQueue, url, paramMap, null);

		// If the sleep is interrupted, the catch only prints the trace and the saved handler is
		// not called.
		try {
			//等待上传请求发出后再交给系统默认处理器
			Thread.sleep(2000);
			mDefaultHandler.uncaughtException(thread, ex);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
