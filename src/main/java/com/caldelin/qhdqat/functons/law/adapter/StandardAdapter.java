/*
 * Lists Criterion items using the same row layout as the LawDocument adapters, filling the four
 * slots with doc_sn, name, crit type and enterprise type name. Tapping the name opens
 * StandardDescActivity with the tapped Criterion under the extra key "Criterion". getCount and
 * getView read the stored list on each call, so it must be non-null.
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
import com.caldelin.qhdqat.functons.law.activity.StandardDescActivity;
import com.caldelin.qhdqat.functons.law.bean.Criterion;

import java.io.Serializable;
import java.util.List;

/**
 * 安全生产标准适配器
 * 
 */
public class StandardAdapter extends BaseAdapter{
	
	private Context context;
	private List<Criterion> list;

	public StandardAdapter(Context context,
			List<Criterion> results) {
		this.context = context;
		list = results;
	}
	
	/**
	 * No notifyDataSetChanged here; the caller must trigger it after swapping lists.
	 */
	public void setList(List<Criterion> list) {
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
		// Fresh rows are inflated once and their TextViews cached in a tagged ViewHolder; recycled
		// rows just read the tag back.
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
		// The level view gets the crit type and the date view gets the enterprise type name, not a
		// date.
		holder.levelLwaTv.setText(list.get(position).getCritType());
		holder.dateLwaTv.setText(list.get(position).getEnterpriseTypeName());
		// The listener is replaced on each bind and fetches the Criterion at click time, so the
		// extra reflects the current list.
		holder.nameLwaTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(context, StandardDescActivity.class);
				intent.putExtra("Criterion", (Serializable) list.get(position));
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
