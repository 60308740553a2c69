/*
 * List adapter for special inspection templates: each row shows one template's table name,
 * inflating the row layout only when there is no recycled view.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomTableView;

import java.util.ArrayList;

/**
 * 专项检查模板列表
 */
public class SpecialTaskCheckTemplateAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<ZczbCustomTableView> mList;

	public SpecialTaskCheckTemplateAdapter(Context context, ArrayList<ZczbCustomTableView> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the position, not the template's string id; the caller reads the id from
		// getItem.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_specialtaskchecktemplate_item, null);
		}
		// Looked up on every bind because no holder is cached; the text is always reset, so a
		// reused row shows only this template's name.
		TextView nameTV = (TextView) convertView.findViewById(R.id.specialtask_template_name);
		nameTV.setText(mList.get(position).getTabName());
		return convertView;
	}
}
