/*
 * Spinner adapter showing each BelongBean's value while getItem still returns the bean, so the
 * selection keeps its key.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.content.Context;

import com.caldelin.qhdqat.homepage.entity.BelongBean;

import java.util.List;

/**
 * 联动下拉框：显示名称，选中项为BelongBean
 */
public class SpinnerLinkageAdapter extends SpinnerTextAdapter<BelongBean> {

	public SpinnerLinkageAdapter(Context context, List<BelongBean> list) {
		super(context, list);
	}

	@Override
	protected String getText(BelongBean item) {
		return item.getValue();
	}
}
