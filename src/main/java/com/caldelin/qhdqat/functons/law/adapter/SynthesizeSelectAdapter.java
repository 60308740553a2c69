/*
 * Fills ListView rows from LawDocument objects with doc_sn, name, type name and promulgate date,
 * like the other LawDocument adapters. A click on the name opens SynthesizeSelectDescActivity
 * instead of LawDescActivity, passing the item under the key "LawDocument". The stored list must
 * be non-null because getCount and getView read it on each call.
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
import com.caldelin.qhdqat.functons.law.activity.SynthesizeSelectDescActivity;
import com.caldelin.qhdqat.functons.law.bean.LawDocument;

import java.io.Serializable;
import java.util.List;

/**
 * 综合管理市安监局
 * 
 */
public class SynthesizeSelectAdapter extends BaseAdapter {

	private Context context;
	private List<LawDocument> list;

	public SynthesizeSelectAdapter(Context context,List<LawDocument> results) {
		this.context = context;
		this.list = results;
	}
	
	/**
	 * Callers must follow this with notifyDataSetChanged; the adapter itself does not announce the
	 * change.
	 */
	public void setList(List<LawDocument> list) {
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
		// Only a null convertView triggers inflation; the ViewHolder tag on recycled rows saves
		// repeating the four findViewById calls.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_law, null);
			holder = new ViewHolder();
			holder.noLwaTv = (TextView) convertView
					.findViewById(R.id.tv_item_law_fhw);
			holder.nameLwaTv = (TextView) convertView
					.findViewById(R.id.tv_item_law_name);
			holder.levelLwaTv = (TextView) convertView
					.findViewById(R.id.tv_item_law_level);
			holder.dateLwaTv = (TextView) convertView
					.findViewById(R.id.tv_item_law_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.noLwaTv.setText(list.get(position).getDoc_sn());
		holder.nameLwaTv.setText(list.get(position).getName());
		// Throws if getType() returns null for this item.
		holder.levelLwaTv.setText(list.get(position).getType().getName());
		holder.dateLwaTv.setText(list.get(position).getPromulgateDate());
		holder.nameLwaTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// The cast requires LawDocument to implement Serializable; otherwise it throws
				// ClassCastException when the name is clicked.
				intent.setClass(context, SynthesizeSelectDescActivity.class);
				intent.putExtra("LawDocument", (Serializable) list.get(position));
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView noLwaTv;
		TextView nameLwaTv;
		TextView levelLwaTv;
		TextView dateLwaTv;
	}

}
