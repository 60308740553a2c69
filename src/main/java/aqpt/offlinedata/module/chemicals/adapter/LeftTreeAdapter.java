/*
 * Two-level menu of chemical types: top types are groups, and the list inside each one supplies
 * its children.
 */
package aqpt.offlinedata.module.chemicals.adapter;

import android.content.Context;

import aqpt.offlinedata.module.TextTreeAdapter;
import aqpt.offlinedata.module.chemicals.bean.TbAqptChemicalsType;

import java.util.ArrayList;
import java.util.List;

/**
 * 危化品类型（侧边菜单，两级）
 */
public class LeftTreeAdapter extends TextTreeAdapter<TbAqptChemicalsType, TbAqptChemicalsType> {

	public LeftTreeAdapter(Context context, ArrayList<TbAqptChemicalsType> list) {
		// false: a child shows only its name on a one-line row.
		super(context, list, false);
	}

	@Override
	protected List<TbAqptChemicalsType> getChildren(int groupPosition, TbAqptChemicalsType group) {
		return group.getList();
	}

	@Override
	protected String getGroupText(TbAqptChemicalsType group) {
		return group.getName();
	}

	@Override
	protected String getChildText(TbAqptChemicalsType child) {
		return child.getName();
	}
}
