/*
 * Spinner adapter over plain strings, showing each string itself in both the closed view and the
 * drop-down.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.content.Context;

import java.util.List;

/**
 * 文字下拉框
 */
public class SpinnerLinkageStringAdapter extends SpinnerTextAdapter<String> {

	public SpinnerLinkageStringAdapter(Context context, List<String> list) {
		super(context, list);
	}

	@Override
	protected String getText(String item) {
		return item;
	}
}
