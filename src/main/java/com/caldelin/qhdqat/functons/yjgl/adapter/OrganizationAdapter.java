/*
 * Binds emergency organization records to the shared list row: the organization name is the
 * clickable title, the unit name is the second line, and the record id is passed to the detail
 * screen.
 */
package com.caldelin.qhdqat.functons.yjgl.adapter;

import android.content.Context;

import com.caldelin.qhdqat.functons.yjgl.activity.OrganiztionDetailActivity;
import com.caldelin.qhdqat.functons.yjgl.bean.EmerOrgan;

import java.util.List;

/**
 * 应急机构列表，点击名称打开详情（按id加载）
 */
public class OrganizationAdapter extends YjglListAdapter<EmerOrgan> {

	public OrganizationAdapter(Context context, List<EmerOrgan> results) {
		super(context, results, OrganiztionDetailActivity.class);
	}

	@Override
	protected String getName(EmerOrgan item) {
		return item.getOrgName();
	}

	@Override
	protected String getExplain(EmerOrgan item) {
		return item.getUnitName();
	}

	@Override
	protected Integer getId(EmerOrgan item) {
		return item.getId();
	}

}
