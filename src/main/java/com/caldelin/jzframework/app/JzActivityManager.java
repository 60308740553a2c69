package com.caldelin.jzframework.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *          
 * @功能描述：TODO(Activity栈管理) 
 *
 */
public class JzActivityManager {

	private static JzActivityManager instance;

	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized JzActivityManager getInstance() {
		if (instance == null) {
			instance = new JzActivityManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** 结束指定类的Activity */
	public void finishActivity(Class<?> cls) {
		Iterator<Activity> it = activities.iterator();
		while (it.hasNext()) {
			Activity activity = it.next();
			if (activity.getClass().equals(cls)) {
				it.remove();
				activity.finish();
			}
		}
	}

}
