/*
 * Base list adapter for emergency management lists. Subclasses supply a name, an explanation and
 * an id for each item. This class inflates one row layout, fills its two text views, and starts
 * the given detail activity when the name is tapped. The detail activity receives the id as a
 * string extra named "id".
 */
package com.caldelin.qhdqat.functons.yjgl.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.qhdqat.R;

import java.util.List;

/**
 * 应急管理列表适配器基类：每行显示名称和说明，点击名称打开详情（按id加载）
 */
public abstract class YjglListAdapter<T> extends BaseAdapter {

	private List<T> list;
	private Context context;
	private Class<?> detailActivity;

	protected YjglListAdapter(Context context, List<T> results, Class<?> detailActivity) {
		this.context = context;
		list = results;
		this.detailActivity = detailActivity;
	}

	/**
	 * Replaces only the backing list; it does not call notifyDataSetChanged, so the caller must do
	 * that for the list view to redraw.
	 */
	public void setList(List<T> list) {
		this.list = list;
	}

	/** 名称 */
	protected abstract String getName(T item);

	/** 说明 */
	protected abstract String getExplain(T item);

	/** 详情页按此id加载 */
	protected abstract Integer getId(T item);

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_yjgl_list, null);
			holder = new ViewHolder();
			holder.mTvName = (TextView) convertView
					.findViewById(R.id.yjgl_item_name);
			holder.mTvExplain = (TextView) convertView
					.findViewById(R.id.yjgl_item_explain);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.mTvName.setText(getName(list.get(position)));
		holder.mTvExplain.setText(getExplain(list.get(position)));
		// A new listener is set on every bind, so a recycled row opens the item now at this
		// position, not the one it first showed.
		holder.mTvName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("id", getId(list.get(position)) + "");
				intent.setClass(context, detailActivity);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	class ViewHolder {
		private TextView mTvName;// 名称
		private TextView mTvExplain;// 说明
	}

}
