/*
 * Binds emergency plan records to the shared list row: the plan name is the clickable title, the
 * plan number is the second line, and the id opens PlanDetailActivity.
 */
package com.caldelin.qhdqat.functons.yjgl.adapter;

import android.content.Context;

import com.caldelin.qhdqat.functons.yjgl.activity.PlanDetailActivity;
import com.caldelin.qhdqat.functons.yjgl.bean.EmerPlan;

import java.util.List;

/**
 * 应急预案列表，点击名称打开详情（按id加载）
 */
public class PlanAdapter extends YjglListAdapter<EmerPlan> {

	public PlanAdapter(Context context, List<EmerPlan> results) {
		super(context, results, PlanDetailActivity.class);
	}

	@Override
	protected String getName(EmerPlan item) {
		return item.getPlanName();
	}

	@Override
	protected String getExplain(EmerPlan item) {
		return item.getPlanNumber();
	}

	@Override
	protected Integer getId(EmerPlan item) {
		return item.getId();
	}

}
