/*
 * Feeds standard-type records to TextListAdapter, showing only each type's name, and passes false
 * like the other adapters here that supply no sub text.
 */
package aqpt.offlinedata.module.standard.adapter;

import android.content.Context;

import aqpt.offlinedata.module.TextListAdapter;
import aqpt.offlinedata.module.standard.bean.AqptStandardType;

import java.util.ArrayList;

/**
 * 技术标准类型列表（侧边菜单）
 */
public class StandardTypeListAdapter extends TextListAdapter<AqptStandardType> {

	public StandardTypeListAdapter(Context context, ArrayList<AqptStandardType> list) {
		super(context, list, false);
	}

	@Override
	protected String getText(AqptStandardType item) {
		return item.getName();
	}
}
