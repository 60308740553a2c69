/*
 * List adapter for expert notices: each row shows a notice's title and its notice time, read from
 * the ArrayList passed in at construction.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.entity.ZczbExpertNotice;

import java.util.ArrayList;

/**
 * 专家通知单列表：标题与发布时间
 */
public class ExpertNoticeListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<ZczbExpertNotice> mList;

	public ExpertNoticeListAdapter(Context context, ArrayList<ZczbExpertNotice> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated once and then reused; with no holder, each bind looks up both text
		// views again with findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expertnotice_item, null);
		}
		// Both texts are set on every bind, so a recycled row never keeps the previous notice's
		// values.
		ZczbExpertNotice notice = mList.get(position);
		((TextView) convertView.findViewById(R.id.expertnotice_title)).setText(notice.getTitle());
		((TextView) convertView.findViewById(R.id.expertnotice_time)).setText(notice.getNoticeTime());
		return convertView;
	}
}
