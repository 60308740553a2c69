/*
 * Shows SafetySystem items in a ListView with three texts per row: the item's name, its type name,
 * and its enterprise type as "parent name--name". Tapping the name text opens
 * SafetySystemDescActivity with the item as a Serializable extra keyed "SafetySystem". The list
 * from the constructor or setList backs getCount and getView directly and must not be null.
 */
package com.caldelin.qhdqat.functons.law.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.law.activity.SafetySystemDescActivity;
import com.caldelin.qhdqat.functons.law.bean.SafetySystem;

import java.io.Serializable;
import java.util.List;

/**
 * 安全生产规章制度适配器
 * 
 */
public class SafetySystemAdapter extends BaseAdapter{
	
	private Context context;
	private List<SafetySystem> list;

	public SafetySystemAdapter(Context context,
			List<SafetySystem> results) {
		this.context = context;
		list = results;
	}
	
	
	/**
	 * Only rebinds the field; call notifyDataSetChanged afterwards so the ListView re-reads
	 * getCount.
	 */
	public void setList(List<SafetySystem> list) {
		this.list = list;
	}


	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		// Uses a different row layout from the LawDocument adapters but the same view ids, without
		// the date view, so the holder caches three TextViews.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_occupationaldiseases, null);
			holder = new ViewHolder();
			holder.noLwaTv = (TextView) convertView
					.findViewById(R.id.tv_item_law_fhw);
			holder.nameLwaTv = (TextView) convertView
					.findViewById(R.id.tv_item_law_name);
			holder.levelLwaTv = (TextView) convertView
					.findViewById(R.id.tv_item_law_level);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.noLwaTv.setText(list.get(position).getName());
		holder.nameLwaTv.setText(list.get(position).getType().getName());
		// Needs getEnterpriseType() and its getParent() to be non-null; for example, a parent
		// named A and a type named B show as "A--B".
		holder.levelLwaTv.setText(list.get(position).getEnterpriseType().getParent().getName()+"--"+
				list.get(position).getEnterpriseType().getName());
		// Here the click target is noLwaTv, which holds the item's name, rather than nameLwaTv,
		// which holds the type name.
		holder.noLwaTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(context, SafetySystemDescActivity.class);
				intent.putExtra("SafetySystem", (Serializable) list.get(position));
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView noLwaTv;
		TextView nameLwaTv;
		TextView levelLwaTv;
	}

}
