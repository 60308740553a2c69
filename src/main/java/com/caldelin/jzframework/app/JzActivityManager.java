/*
 * Tracks live activities in a list so that callers can finish every open instance of a given
 * class. The first addActivity call registers an application lifecycle callback that removes each
 * activity from the list when it is destroyed. A manager registers only one callback, and only
 * activities passed to addActivity are tracked.
 */
package com.caldelin.jzframework.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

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

	/**
	 * Keeps the callback from being registered again on every later add.
	 */
	private boolean callbacksRegistered;

	public static synchronized JzActivityManager getInstance() {
		if (instance == null) {
			instance = new JzActivityManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		if (!callbacksRegistered) {
			activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
				@Override
				public void onActivityCreated(Activity a, Bundle savedInstanceState) {
				}

				@Override
				public void onActivityStarted(Activity a) {
				}

				@Override
				public void onActivityResumed(Activity a) {
				}

				@Override
				public void onActivityPaused(Activity a) {
				}

				@Override
				public void onActivityStopped(Activity a) {
				}

				@Override
				public void onActivitySaveInstanceState(Activity a, Bundle outState) {
				}

				@Override
				public void onActivityDestroyed(Activity a) {
					activities.remove(a);
				}
			});
			callbacksRegistered = true;
		}
		// Adding the same activity twice stores two entries, and onActivityDestroyed removes only
		// the first of them.
		activities.add(activity);
	}

	/** 结束指定类的Activity */
	public void finishActivity(Class<?> cls) {
		Iterator<Activity> it = activities.iterator();
		while (it.hasNext()) {
			Activity activity = it.next();
			// Compares exact classes, so instances of subclasses of cls are not finished.
			if (activity.getClass().equals(cls)) {
				// Removing through the iterator avoids a ConcurrentModificationException while the
				// list is being walked.
				it.remove();
				activity.finish();
			}
		}
	}

}
