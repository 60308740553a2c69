/*
 * Adapts a list of ZczbCustomTable entries to a ListView, showing each entry's name in a recycled
 * row. Tapping a name starts DailyCheckBegin1Activity and passes the tapped entry as the ITEMBEAN
 * extra. The constructor keeps a reference to the caller's list, so the caller's later changes
 * appear after refresh.
 */
package com.caldelin.qhdqat.functons.zczb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.activity.DailyCheckBegin1Activity;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 报告item数据适配器
 *
 */
public class RepDailyCheckItemAdapter extends BaseAdapter {

	private Context mContext;
	private List<ZczbCustomTable> mList = new ArrayList<ZczbCustomTable>();

	public RepDailyCheckItemAdapter(Context context, List<ZczbCustomTable> list){
		this.mContext = context;
		// Replaces the default empty list, and getCount and getItem both read this same object.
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
		// Uses the position as the id, so a given entry's id changes when entries before it are
		// added or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Only a newly inflated row gets a holder attached as its tag, and recycled rows reuse
		// that holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_dailycheck_item1, null);
			holder = new ViewHolder();
			holder.nameTV = (TextView) convertView.findViewById(R.id.dailycheck_item_name);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}


		final ZczbCustomTable itemBean = (ZczbCustomTable) getItem(position);
		holder.nameTV.setText(itemBean.getCuName());
		// The entry is stored on the view and read back in the click handler. It is reset on every
		// bind, so a recycled row opens the entry it now shows.
		holder.nameTV.setTag(itemBean);
		holder.nameTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ZczbCustomTable checkItemBean=(ZczbCustomTable)v.getTag();
				Intent intent=new Intent();
				intent.putExtra("ITEMBEAN",checkItemBean);
				intent.setClass(mContext,DailyCheckBegin1Activity.class);
				mContext.startActivity(intent);
			}
		});

		return convertView;
	}

	public void refresh() {
		// Invalidation tells the attached list view that the current data is no longer valid,
		// rather than only changed.
		this.notifyDataSetInvalidated();
	}

	static class ViewHolder {
		TextView nameTV;//名称
		TextView teamTV;//班组
		TextView workshopTV;//车间
		TextView branchTv;//分公司
		TextView levelTV;//检查范围
		TextView cycleNameTV;//周期
		TextView lookDetailTV;//查看检查表
	}

}
