/*
 * Feeds standards to TextListAdapter, with the standard's name as the main text and getDoc_sn as
 * the sub text, so it passes true like the disease list adapter.
 */
package aqpt.offlinedata.module.standard.adapter;

import android.content.Context;

import aqpt.offlinedata.module.TextListAdapter;
import aqpt.offlinedata.module.standard.bean.AqptStandard;

import java.util.ArrayList;

/**
 * 技术标准列表
 */
public class StandardListAdapter extends TextListAdapter<AqptStandard> {

	public StandardListAdapter(ArrayList<AqptStandard> list, Context context) {
		super(context, list, true);
	}

	@Override
	protected String getText(AqptStandard item) {
		return item.getName();
	}

	@Override
	protected String getSubText(AqptStandard item) {
		return item.getDoc_sn();
	}
}
