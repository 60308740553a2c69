/*
 * One-line chapter list that shows each chapter's title.
 */
package aqpt.offlinedata.module.law.adapter;

import android.content.Context;

import aqpt.offlinedata.module.TextListAdapter;
import aqpt.offlinedata.module.law.bean.LawChapter;

import java.util.ArrayList;

/**
 * 法律法规章节列表
 */
public class LawChapterListAdapter extends TextListAdapter<LawChapter> {

	public LawChapterListAdapter(ArrayList<LawChapter> list, Context context) {
		// false picks the one-line layout.
		super(context, list, false);
	}

	@Override
	protected String getText(LawChapter item) {
		return item.getDirTitle();
	}
}
