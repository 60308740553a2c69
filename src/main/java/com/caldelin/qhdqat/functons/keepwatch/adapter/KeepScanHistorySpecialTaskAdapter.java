/*
 * Lists special-task history check sheets (ZczbBgd) as rows showing check date, person in charge,
 * key area and two trouble counts. getView inflates and configures a row once, then caches its
 * views in a ViewHolder: it hides the name view, shows the major-trouble count layout and sets the
 * two fixed label texts. initViewByBean then writes only the per-item values, so the fixed setup
 * survives recycling untouched.
 */
package com.caldelin.qhdqat.functons.keepwatch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.entity.ZczbBgd;

import java.util.ArrayList;
import java.util.List;

/**
 * 专项任务--历史检查Adapter
 * 
 */
public class KeepScanHistorySpecialTaskAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<ZczbBgd> mList = new ArrayList<ZczbBgd>();
	
	public KeepScanHistorySpecialTaskAdapter(Context mContext, List<ZczbBgd> list) {
		this.mContext = mContext;
		mList = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing here.
		return mList == null ? 0 : mList.size();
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
					R.layout.item_keep_scanhistorychecktabel_item, null);
			holder = new ViewHolder();
			// 设置控件
			holder.checkNameTV = (TextView) convertView.findViewById(R.id.scanhistorychecktabel_name);
			// Visibility of the name view and the major-count layout is set only on inflation and
			// never changed later, so recycled rows keep this setup.
			holder.checkNameTV.setVisibility(View.GONE);
			holder.checkTimeTV = (TextView) convertView.findViewById(R.id.scanhistorychecktabel_checktime);
			holder.headerTV = (TextView) convertView.findViewById(R.id.scanhistorychecktabel_header);
			holder.levelTV = (TextView) convertView.findViewById(R.id.scanhistorychecktabel_level);
			holder.troubleCountTV = (TextView) convertView.findViewById(R.id.scanhistorychecktabel_troublecount);
			holder.itemDataName = (TextView) convertView.findViewById(R.id.item_data);
			holder.levelTitleTv = (TextView)convertView.findViewById(R.id.levellabel_level);
			holder.zdHiddenLayout = (LinearLayout)convertView.findViewById(R.id.item_linear_zd_num_scanhistorycheck);
			holder.zdHiddenLayout.setVisibility(View.VISIBLE);
			holder.hiddenNumTv = (TextView)convertView.findViewById(R.id.scanhistorychecktabel_zdtroublecount);
			
			// These labels are the same for every row, so they are set once per inflated view.
			holder.levelTitleTv.setText("重点区域");
			holder.itemDataName.setText("检查时间");
			// 设置tag
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ZczbBgd itemBean = (ZczbBgd) getItem(position);
		initViewByBean(holder, itemBean);
		return convertView;
	}

	/** 根据bean-填充view */
	private void initViewByBean(ViewHolder holder, ZczbBgd itemBean) {
		holder.checkTimeTV.setText(itemBean.getCheckDate());
		holder.headerTV.setText(itemBean.getBgdPersonnel());
		holder.levelTV.setText(itemBean.getCuName());
		// Concatenating with an empty string turns each count into text whatever its type, so
		// setText always receives a character sequence.
		holder.troubleCountTV.setText(itemBean.getBgdSameNum() + "");
		holder.hiddenNumTv.setText(itemBean.getBgdBigNum() + "");
	}

	/** 刷新数据时用 */
	public void refresh() {
		// Call this after changing the list passed to the constructor; the adapter holds that same
		// list.
		notifyDataSetChanged();
	}

	public class ViewHolder {
		/** 检查单名称 */
		TextView checkNameTV;
		/** 检查时间 */
		TextView checkTimeTV;
		/** 检查负责人 */
		TextView headerTV;
		/** 重点区域 */
		TextView levelTV;
		/** 隐患个数 */
		TextView troubleCountTV;
		/** 数据符标签*/
		TextView itemDataName;
		/** 标签*/
		TextView levelTitleTv;
		/** 重大隐患数布局*/
		LinearLayout zdHiddenLayout;
		/** 重大隐患数*/
		TextView hiddenNumTv;
	}
}
