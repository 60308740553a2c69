/*
 * Keeps one process-wide list of ICustomThreadHandle objects so they can all be stopped at once;
 * stopAll calls stopThread on each in the order added, then empties the list.
 */
package com.caldelin.jzframework.utils;

import java.util.ArrayList;
import java.util.List;

/**
 *          
 * @功能描述：TODO(后台任务管理：统一停止) 
 *
 */
public class CustomThreadManager {

	private static CustomThreadManager instance;

	private final List<ICustomThreadHandle> handles = new ArrayList<ICustomThreadHandle>();

	public static synchronized CustomThreadManager getInstance() {
		if (instance == null) {
			instance = new CustomThreadManager();
		}
		return instance;
	}

	/**
	 * Null is ignored; a handle added twice is stopped twice.
	 */
	public synchronized void addHandle(ICustomThreadHandle handle) {
		if (handle != null) {
			handles.add(handle);
		}
	}

	public synchronized void stopAll() {
		for (ICustomThreadHandle handle : handles) {
			handle.stopThread();
		}
		handles.clear();
	}

}
