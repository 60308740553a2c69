/*
 * Feeds standard articles to TextListAdapter, with each article's content text as its row; the
 * chapter number and owning standard ID are not shown.
 */
package aqpt.offlinedata.module.standard.adapter;

import android.content.Context;

import aqpt.offlinedata.module.TextListAdapter;
import aqpt.offlinedata.module.standard.bean.AqptStandardArticle;

import java.util.ArrayList;

/**
 * 技术标准章节列表
 */
public class StandardArticleAdapter extends TextListAdapter<AqptStandardArticle> {

	public StandardArticleAdapter(ArrayList<AqptStandardArticle> list, Context context) {
		super(context, list, false);
	}

	@Override
	protected String getText(AqptStandardArticle item) {
		return item.getContent();
	}
}
