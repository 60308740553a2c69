/*
 * Reuses SpecialTaskCheckTemplateAdapter under a separate type, passing the context and
 * ZczbCustomTableView list straight to it and adding no behaviour of its own.
 */
package com.caldelin.qhdqat.functons.keepwatch.adapter;

import android.content.Context;

import com.caldelin.qhdqat.homepage.adapter.SpecialTaskCheckTemplateAdapter;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomTableView;

import java.util.ArrayList;

/**
 * 专项检查模板列表
 */
public class KeepSpecialTaskCheckTemplateAdapter extends SpecialTaskCheckTemplateAdapter {

	public KeepSpecialTaskCheckTemplateAdapter(Context context, ArrayList<ZczbCustomTableView> list) {
		super(context, list);
	}
}
