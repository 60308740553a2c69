/*
 * Feeds disease-type records to TextListAdapter, showing only each type's name, and passes false
 * like the other adapters here that supply no sub text.
 */
package aqpt.offlinedata.module.occdisease.adapter;

import android.content.Context;

import aqpt.offlinedata.module.TextListAdapter;
import aqpt.offlinedata.module.occdisease.bean.AqptOccDiseaseType;

import java.util.ArrayList;

/**
 * 职业病类型列表（侧边菜单）
 */
public class OccDiseaseTypeListAdapter extends TextListAdapter<AqptOccDiseaseType> {

	public OccDiseaseTypeListAdapter(Context context, ArrayList<AqptOccDiseaseType> list) {
		super(context, list, false);
	}

	@Override
	protected String getText(AqptOccDiseaseType item) {
		return item.getName();
	}
}
