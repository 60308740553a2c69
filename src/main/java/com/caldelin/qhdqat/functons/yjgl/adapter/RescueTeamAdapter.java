/*
 * Binds rescue team records to the shared list row, showing the team name as the clickable title
 * and its type name below it, and opening RescueTeamDetailActivity with the id on click.
 */
package com.caldelin.qhdqat.functons.yjgl.adapter;

import android.content.Context;

import com.caldelin.qhdqat.functons.yjgl.activity.RescueTeamDetailActivity;
import com.caldelin.qhdqat.functons.yjgl.bean.EmerTeam;

import java.util.List;

/**
 * 应急救援队伍列表，点击名称打开详情（按id加载）
 */
public class RescueTeamAdapter extends YjglListAdapter<EmerTeam> {

	public RescueTeamAdapter(Context context, List<EmerTeam> results) {
		super(context, results, RescueTeamDetailActivity.class);
	}

	@Override
	protected String getName(EmerTeam item) {
		return item.getTeamName();
	}

	@Override
	protected String getExplain(EmerTeam item) {
		return item.getTypeName();
	}

	@Override
	protected Integer getId(EmerTeam item) {
		return item.getId();
	}

}
