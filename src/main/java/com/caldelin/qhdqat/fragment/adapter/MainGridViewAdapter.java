/*
 * Adapts a list of FunEnum entries to grid cells built in code as centered TextViews, with the
 * icon set as a top compound drawable.
 */
package com.caldelin.qhdqat.fragment.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.qhdqat.base.entity.FunEnum;

import java.util.ArrayList;

/**
 * 首页功能宫格：图标在上，名称在下
 */
public class MainGridViewAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<FunEnum> mList;

	public MainGridViewAdapter(Context context, ArrayList<FunEnum> list) {
		this.mContext = context;
		this.mList = list;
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
		// The position serves as the id, so ids follow list order rather than the entry.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells are TextViews created below, so only new cells get gravity and padding,
		// while text and icon are set again on every call.
		TextView itemTV = (TextView) convertView;
		if (itemTV == null) {
			itemTV = new TextView(mContext);
			itemTV.setGravity(Gravity.CENTER);
			// Padding is given in raw pixels, not dp.
			itemTV.setPadding(0, 20, 0, 20);
		}
		FunEnum fun = mList.get(position);
		itemTV.setText(fun.getFunName());
		// Only the top slot gets the icon; a resource id of 0 leaves the other slots empty.
		itemTV.setCompoundDrawablesWithIntrinsicBounds(0, fun.getIconRes(), 0, 0);
		return itemTV;
	}
}
