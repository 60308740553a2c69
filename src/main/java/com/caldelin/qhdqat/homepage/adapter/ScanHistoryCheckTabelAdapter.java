/*
 * Binds ZczbBgd records to rows that show the unit name, check date, personnel, a level label and
 * two counts. A null list is shown as an empty list. getView inflates and caches the views in a
 * ViewHolder once per row view and hands the bean to initViewByBean for the text. The level text
 * comes from StringUtils.convertTroubleLevel, with "1" used when the record has no report type.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.entity.ZczbBgd;
import com.caldelin.jzframework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanHistoryCheckTabelAdapter extends BaseAdapter {
	private Context mContext;
	private List<ZczbBgd> mList = new ArrayList<ZczbBgd>();

	public ScanHistoryCheckTabelAdapter(Context context, List<ZczbBgd> list) {
		this.mContext = context;

		mList = list;
	}

	@Override
	public int getCount() {
		// A null list gives a count of 0, so the list view never calls getItem, which would
		// otherwise need a non-null list.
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
					R.layout.item_scanhistorychecktabel_item, null);
			holder = new ViewHolder();

			holder.checkNameTV = (TextView) convertView
					.findViewById(R.id.scanhistorychecktabel_name);
			holder.checkTimeTV = (TextView) convertView
					.findViewById(R.id.scanhistorychecktabel_checktime);
			holder.headerTV = (TextView) convertView
					.findViewById(R.id.scanhistorychecktabel_header);
			holder.levelTV = (TextView) convertView
					.findViewById(R.id.scanhistorychecktabel_level);
			holder.troubleCountTV = (TextView) convertView
					.findViewById(R.id.scanhistorychecktabel_troublecount);
			//赋值
			holder.hiddenNumTv = (TextView) convertView.findViewById(R.id.scanhistorychecktabel_zdtroublecount);
			//展示
			holder.linearZdHidden = (LinearLayout) convertView.findViewById(R.id.item_linear_zd_num_scanhistorycheck);
			// The container is made visible only when the row view is created; nothing here hides
			// it, so recycled rows keep it visible.
			holder.linearZdHidden.setVisibility(View.VISIBLE);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		ZczbBgd itemBean = (ZczbBgd) getItem(position);
		initViewByBean(holder, itemBean);
		return convertView;
	}

	private void initViewByBean(ViewHolder holder, ZczbBgd itemBean) {
		holder.checkNameTV.setText(itemBean.getCuName());
		holder.checkTimeTV.setText(itemBean.getCheckDate());
		holder.headerTV.setText(itemBean.getBgdPersonnel());
		// A null report type falls back to "1" before conversion, so a record with no type shows
		// the same label as one of type "1".
		String corpBgLevel = itemBean.getReportonType()!=null?itemBean.getReportonType():"1";
		holder.levelTV.setText(StringUtils.convertTroubleLevel(corpBgLevel));
		// Prefixing "" turns the count into a String, so setText shows the number itself instead
		// of taking it as a string resource id.
		holder.troubleCountTV.setText(""+itemBean.getBgdSameNum());
		holder.hiddenNumTv.setText(""+itemBean.getBgdBigNum());
	}

	/**
	 * Call after changing the list passed to the constructor so the rows are rebound.
	 */
	public void refresh() {
		notifyDataSetChanged();
	}

	public class ViewHolder {
		TextView checkNameTV,hiddenNumTv;
		TextView checkTimeTV;
		TextView headerTV;
		TextView levelTV;
		TextView troubleCountTV;
		LinearLayout linearZdHidden;
	}

}
