/*
 * Binds rescue equipment records to the shared list row, showing the equipment name as the
 * clickable title and its category name below it, and opening RescueEquipDetailActivity with the
 * record id on click.
 */
package com.caldelin.qhdqat.functons.yjgl.adapter;

import android.content.Context;

import com.caldelin.qhdqat.functons.yjgl.activity.RescueEquipDetailActivity;
import com.caldelin.qhdqat.functons.yjgl.bean.EmerEquipments;

import java.util.List;

/**
 * 应急救援装备列表，点击名称打开详情（按id加载）
 */
public class RescueEquipAdapter extends YjglListAdapter<EmerEquipments> {

	public RescueEquipAdapter(Context context, List<EmerEquipments> results) {
		super(context, results, RescueEquipDetailActivity.class);
	}

	@Override
	protected String getName(EmerEquipments item) {
		return item.getEquName();
	}

	@Override
	protected String getExplain(EmerEquipments item) {
		return item.getEquCategoryName();
	}

	@Override
	protected Integer getId(EmerEquipments item) {
		return item.getId();
	}

}
