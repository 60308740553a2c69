/*
 * Two-line chemical list: Chinese name on the first line, English name on the second.
 */
package aqpt.offlinedata.module.chemicals.adapter;

import android.content.Context;

import aqpt.offlinedata.module.TextListAdapter;
import aqpt.offlinedata.module.chemicals.bean.TbAqptChemicals;

import java.util.ArrayList;

/**
 * 危化品列表
 */
public class ChemicalsContentListAdapter extends TextListAdapter<TbAqptChemicals> {

	public ChemicalsContentListAdapter(ArrayList<TbAqptChemicals> list, Context context) {
		// true picks the two-line layout, without which getSubText would never be shown.
		super(context, list, true);
	}

	@Override
	protected String getText(TbAqptChemicals item) {
		return item.getName();
	}

	@Override
	protected String getSubText(TbAqptChemicals item) {
		return item.getEnName();
	}
}
