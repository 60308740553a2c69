/*
 * Two-line law document list: name first, document number below.
 */
package aqpt.offlinedata.module.law.adapter;

import android.content.Context;

import aqpt.offlinedata.module.TextListAdapter;
import aqpt.offlinedata.module.law.bean.AqptLaw;

import java.util.ArrayList;

/**
 * 法律法规文档列表
 */
public class LawDocuListAdapter extends TextListAdapter<AqptLaw> {

	public LawDocuListAdapter(ArrayList<AqptLaw> list, Context context) {
		super(context, list, true);
	}

	@Override
	protected String getText(AqptLaw item) {
		return item.getName();
	}

	@Override
	protected String getSubText(AqptLaw item) {
		// Shown as the second line of each row.
		return item.getDoc_sn();
	}
}
