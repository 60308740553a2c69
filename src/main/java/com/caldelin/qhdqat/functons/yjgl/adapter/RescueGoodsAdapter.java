/*
 * Binds rescue supply records to the shared list row, showing the supply name as the clickable
 * title and its category name below it, and opening RescueGoodsDetailActivity with the record id
 * on click.
 */
package com.caldelin.qhdqat.functons.yjgl.adapter;

import android.content.Context;

import com.caldelin.qhdqat.functons.yjgl.activity.RescueGoodsDetailActivity;
import com.caldelin.qhdqat.functons.yjgl.bean.EmerSupplies;

import java.util.List;

/**
 * 应急救援物资列表，点击名称打开详情（按id加载）
 */
public class RescueGoodsAdapter extends YjglListAdapter<EmerSupplies> {

	public RescueGoodsAdapter(Context context, List<EmerSupplies> results) {
		super(context, results, RescueGoodsDetailActivity.class);
	}

	@Override
	protected String getName(EmerSupplies item) {
		return item.getSupName();
	}

	@Override
	protected String getExplain(EmerSupplies item) {
		return item.getSupCategoryName();
	}

	@Override
	protected Integer getId(EmerSupplies item) {
		return item.getId();
	}

}
