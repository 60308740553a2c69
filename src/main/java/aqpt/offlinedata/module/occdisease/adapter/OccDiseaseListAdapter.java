/*
 * Feeds disease records to TextListAdapter, with each record's name as the main text and its
 * English name as the sub text.
 */
package aqpt.offlinedata.module.occdisease.adapter;

import android.content.Context;

import aqpt.offlinedata.module.TextListAdapter;
import aqpt.offlinedata.module.occdisease.bean.AqptOccDisease;

import java.util.ArrayList;

/**
 * 职业病列表
 */
public class OccDiseaseListAdapter extends TextListAdapter<AqptOccDisease> {

	public OccDiseaseListAdapter(ArrayList<AqptOccDisease> list, Context context) {
		// The adapters here that override getSubText pass true as the third argument, and those
		// that don't pass false.
		super(context, list, true);
	}

	@Override
	protected String getText(AqptOccDisease item) {
		return item.getName();
	}

	@Override
	protected String getSubText(AqptOccDisease item) {
		return item.getEnname();
	}
}
