/*
 * Turns a list of LawDocument objects into ListView rows showing doc_sn, name, type name and
 * promulgate date. Clicking a row's name opens LawDescActivity with the tapped item. The list
 * handed to the constructor or setList is read directly by getCount and getView, so it must not be
 * null.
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
import com.caldelin.qhdqat.functons.law.activity.LawDescActivity;
import com.caldelin.qhdqat.functons.law.bean.LawDocument;

import java.io.Serializable;
import java.util.List;

/**
 * 地方法规规章
 * 
 */
public class PlaceRegulationAdapter extends BaseAdapter {

	private Context context;
	private List<LawDocument> list;

	public PlaceRegulationAdapter(Context context,List<LawDocument> results) {
		this.context = context;
		this.list = results;
	}
	
	/**
	 * Swaps the backing list only; the caller must call notifyDataSetChanged for the ListView to
	 * redraw from it.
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
		// Inflate and look up the four TextViews only when no recycled row is offered; the
		// ViewHolder kept in the tag lets recycled rows skip findViewById.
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
		// getType() must not return null, or this throws while binding.
		holder.levelLwaTv.setText(list.get(position).getType().getName());
		holder.dateLwaTv.setText(list.get(position).getPromulgateDate());
		// The listener is reset on every bind, so a recycled row never opens the item it showed
		// before.
		holder.nameLwaTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(context, LawDescActivity.class);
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
