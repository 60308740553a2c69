/*
 * Spinner adapter for checklist levels that shows each CheckLevelBean's level tag while getItem
 * returns the bean with its id.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.content.Context;

import com.caldelin.qhdqat.homepage.entity.CheckLevelBean;

import java.util.List;

/**
 * 检查表级别下拉框
 */
public class SpinnerListAdapter extends SpinnerTextAdapter<CheckLevelBean> {

	public SpinnerListAdapter(Context context, List<CheckLevelBean> list) {
		super(context, list);
	}

	@Override
	protected String getText(CheckLevelBean item) {
		return item.getLevelTag();
	}
}
