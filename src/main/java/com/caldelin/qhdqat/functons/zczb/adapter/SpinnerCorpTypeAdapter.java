/*
 * Spinner adapter for company types: each SearchListBean shows its name in both the closed spinner
 * and the drop-down, while getItem returns the bean itself.
 */
package com.caldelin.qhdqat.functons.zczb.adapter;

import android.content.Context;

import com.caldelin.qhdqat.functons.zczb.bean.SearchListBean;
import com.caldelin.qhdqat.homepage.adapter.SpinnerTextAdapter;

import java.util.List;

/**
 * 企业类型下拉框
 */
public class SpinnerCorpTypeAdapter extends SpinnerTextAdapter<SearchListBean> {

	public SpinnerCorpTypeAdapter(Context context, List<SearchListBean> list) {
		super(context, list);
	}

	@Override
	protected String getText(SearchListBean item) {
		return item.getName();
	}
}
