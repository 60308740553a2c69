/*
 * Adapts LawDocument objects to ListView rows of doc_sn, name, type name and promulgate date. On a
 * name click it starts LawDescActivity with the item under the extra key "LawDocument". Its list,
 * set by the constructor or setList, is read on every getCount and getView call and so must be
 * non-null.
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
 * 重要文件适配器
 * 
 */
public class VitalDocumentAdapter extends BaseAdapter{
	
	private Context context;
	private List<LawDocument> list;

	public VitalDocumentAdapter(Context context,
			List<LawDocument> results) {
		this.context = context;
		list = results;
	}
	
	/**
	 * Replacing the list does not refresh the view; notifyDataSetChanged must be called after it.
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
		// Inflation and the four lookups happen once per physical row; later binds reuse the
		// ViewHolder read from the tag.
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
		// Each bind overwrites all four texts, so no text carries over from the position the
		// recycled row last showed.
		holder.noLwaTv.setText(list.get(position).getDoc_sn());
		holder.nameLwaTv.setText(list.get(position).getName());
		holder.levelLwaTv.setText(list.get(position).getType().getName());
		holder.dateLwaTv.setText(list.get(position).getPromulgateDate());
		// position is final so the anonymous listener can capture it; the LawDocument itself is
		// looked up only when the click arrives.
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
