/*
 * Shows hidden-trouble records (ZczbYh) as rows with description, discovery time, responsible
 * person, level and rectification state. A row is painted red when its index is in the positions
 * list given to the constructor. The list can be swapped through setmList, after which refresh
 * redraws the rows; getView looks up both the record and the highlight on every call.
 */
package com.caldelin.qhdqat.functons.keepwatch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.entity.ZczbYh;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐患台账Adapter
 * 
 */
public class KeepTroubleListAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<ZczbYh> mList = new ArrayList<ZczbYh>();
	/**
	 * Row indexes to highlight; each one is compared with the adapter position, so the indexes
	 * must follow the order of mList.
	 */
	private List<Integer> positions = new ArrayList<Integer>();
	
	public KeepTroubleListAdapter(Context mContext, List<ZczbYh> list, List<Integer> positions) {
		this.mContext = mContext;
		mList = list;
		this.positions = positions;
	}

	public List<ZczbYh> getmList() {
		return mList;
	}

	/**
	 * Replacing the list does not notify the view; call refresh afterwards.
	 */
	public void setmList(List<ZczbYh> mList) {
		this.mList = mList;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_troublelist_item, null);
			holder = new ViewHolder();
			holder.describeTV = (TextView) convertView.findViewById(R.id.troublelist_describe);
			holder.findDateTV = (TextView) convertView.findViewById(R.id.troublelist_findtime);
			holder.headerTV = (TextView) convertView.findViewById(R.id.troublelist_header);
			holder.levelTV = (TextView) convertView.findViewById(R.id.troublelist_level);
			holder.updateQkTV = (TextView) convertView.findViewById(R.id.troublelist_updateqk);
			// 设置tag
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 标记的位置显示红色背景
		convertView.setBackgroundColor(Color.WHITE);
		// The background is first reset to white because a recycled row may still be red from an
		// earlier position. The loop then sets red if any stored index equals position, unboxing
		// each Integer for the comparison.
		for (int i = 0; i < positions.size(); i++) {
			if (position == positions.get(i)) {
				convertView.setBackgroundColor(Color.RED);
			}
		}
		ZczbYh itemBean = mList.get(position);
		initViewByBean(holder, itemBean);
		return convertView;
	}

	/** 根据bean-填充view */
	private void initViewByBean(ViewHolder holder, ZczbYh itemBean) {
		holder.describeTV.setText(itemBean.getYhQk());
		holder.findDateTV.setText(itemBean.getYhFxTime());
		holder.headerTV.setText(itemBean.getYhZgZrr());
		// Only yhType "1" gives the general level; any other value, including null, shows the
		// major level.
		holder.levelTV.setText("1".equals(itemBean.getYhType()) ? "一般隐患"
				: "重大隐患");
		// yhIsZg "1" maps to not rectified, "2" to in progress and anything else to rectified.
		// Because equals is called on the value itself, it must be non-null.
		holder.updateQkTV.setText(itemBean.getYhIsZg().equals("1") ? "未整改"
				: itemBean.getYhIsZg().equals("2") ? "整改中"
						: "已整改");
	}

	/** 刷新数据时用 */
	public void refresh() {
		notifyDataSetChanged();
	}

	public class ViewHolder {
		/** 描述 */
		TextView describeTV;
		/** 发现时间 */
		TextView findDateTV;
		/** 负责人 */
		TextView headerTV;
		/** 等级 */
		TextView levelTV;
		/** 整改情况 */
		TextView updateQkTV;
	}

}
