/*
 * Handler whose messages always run on the main thread, whichever thread creates it or sends to
 * it.
 */
package aqpt.offlinedata.custom.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 界面数据加载的Handler，消息在主线程处理，子类重写handleMessage
 */
public class CustomHandler extends Handler {

	public CustomHandler(Activity activity) {
		super(Looper.getMainLooper());
	}
}
