/*
 * Supplies the rows of a list of hidden-danger records (ZczbYh), showing description, discovery
 * time, responsible person, danger level and rectification state. The caller passes the records
 * together with a list of row indexes to highlight. getView paints those rows red and all others
 * white, then fills the text through initViewByBean. Row views are recycled through a ViewHolder
 * stored as the view's tag.
 */
package com.caldelin.qhdqat.homepage.adapter;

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

public class TroubleListAdapter extends BaseAdapter {
	private Context mContext;
	private List<ZczbYh> mList = new ArrayList<ZczbYh>();

	public List<ZczbYh> getmList() {
		return mList;
	}

	/**
	 * Replacing the list does not redraw any rows; call refresh() afterwards so getCount and the
	 * visible rows match the new list.
	 */
	public void setmList(List<ZczbYh> mList) {
		this.mList = mList;
	}

	/**
	 * Row indexes to paint red, matched against the adapter position rather than against any field
	 * of the record.
	 */
	private List<Integer> positions = new ArrayList<Integer>();

	public TroubleListAdapter(Context context, List<ZczbYh> list, List<Integer> positions2) {
		mContext = context;
		mList = list;
		positions = positions2;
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
		ViewHolder holder;
		// Inflation and view lookup happen only for new rows; a recycled row reuses the holder
		// from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_troublelist_item, null);

			holder = new ViewHolder();
			holder.describeTV = (TextView) convertView
					.findViewById(R.id.troublelist_describe);
			holder.findDateTV = (TextView) convertView
					.findViewById(R.id.troublelist_findtime);
			holder.headerTV = (TextView) convertView
					.findViewById(R.id.troublelist_header);
			holder.levelTV = (TextView) convertView
					.findViewById(R.id.troublelist_level);
			holder.updateQkTV = (TextView) convertView
					.findViewById(R.id.troublelist_updateqk);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reset to white first because a recycled row may still be red from an earlier position.
		// With positions [2, 5], only rows 2 and 5 end up red.
		convertView.setBackgroundColor(Color.WHITE);
		for (int i = 0; i < positions.size(); i++) {
			if (position == positions.get(i)) {
				convertView.setBackgroundColor(Color.RED);
			}
		}
		
		ZczbYh zczbYh = (ZczbYh) mList.get(position);
		
		initViewByBean(holder ,zczbYh);
		
		return convertView;
	}

	private void initViewByBean(ViewHolder holder ,ZczbYh itemBean) {
		holder.describeTV.setText(itemBean.getYhQk());// 具体描述
		holder.findDateTV.setText(itemBean.getYhFxTime());//发现时间
		holder.headerTV.setText(itemBean.getYhZgZrr());// 负责人
		// Type "1" gives 一般隐患; any other value, including null, gives 重大隐患.
		holder.levelTV.setText("1".equals(itemBean.getYhType())?"一般隐患":"重大隐患");// 隐患等级
		// getYhIsZg() must not be null, since equals is called on it. "1" maps to 未整改, "2" to 整改中,
		// and any other value to 已整改.
		holder.updateQkTV.setText(itemBean.getYhIsZg().equals("1")?"未整改":(itemBean.getYhIsZg().equals("2")?"整改中":"已整改"));// 整改情况
	}
	
	/**
	 * 刷新数据
	 */
	public void refresh() {
		notifyDataSetChanged();
	}
	
	public class ViewHolder {
		TextView findDateTV;// 发现日期
		TextView levelTV;//隐患等级
		TextView headerTV;//负责人
		TextView updateQkTV;//整改情况
		TextView describeTV;// 具体描述
	}

}
