/*
 * Gives fragments a fixed creation order: onCreateView inflates the layout id from setRootViewId,
 * passes the new root to initView, then calls initData before returning the view.
 */
package com.caldelin.jzframework.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 *          
 * @功能描述：TODO(Fragment基类：加载布局后依次调用initView、initData) 
 *
 */
public abstract class BaseFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing false leaves attaching to the fragment framework, and container only supplies
		// layout params.
		View view = inflater.inflate(setRootViewId(), container, false);
		initView(view);
		initData();
		return view;
	}

	/** 布局资源ID */
	public abstract int setRootViewId();

	protected abstract void initView(View view);

	protected abstract void initData();

}
