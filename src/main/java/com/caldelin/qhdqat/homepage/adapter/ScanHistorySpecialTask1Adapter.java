/*
 * Binds ZczbBgd records to rows showing the unit name, formatted save time, personnel and two
 * counts. A null list counts as empty. getView inflates the row once per row view, caches its
 * TextViews in a ViewHolder tag and lets initViewByBean fill them. The name row is hidden when the
 * record has no unit name.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.entity.ZczbBgd;
import com.caldelin.qhdqat.utils.DateUtil;
import com.caldelin.jzframework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanHistorySpecialTask1Adapter extends BaseAdapter {
	private Context mContext;
	private List<ZczbBgd> mList = new ArrayList<ZczbBgd>();

	public ScanHistorySpecialTask1Adapter(Context context, List<ZczbBgd> list) {
		this.mContext = context;

		mList = list;
	}

	@Override
	public int getCount() {
		// A null list yields 0 rows, so getItem is never reached with a null list.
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
					R.layout.item_historychecktask_item, null);
			holder = new ViewHolder();

			holder.checkNameTV = (TextView) convertView
					.findViewById(R.id.scanhistorychecktabel_name);
			holder.checkTimeTV = (TextView) convertView
					.findViewById(R.id.scanhistorychecktabel_checktime);
			holder.headerTV = (TextView) convertView
					.findViewById(R.id.scanhistorychecktabel_header);
			holder.troubleCountTV = (TextView) convertView
					.findViewById(R.id.scanhistorychecktabel_troublecount);
			holder.zTroubleCountTv = (TextView) convertView.findViewById(R.id.scanhistorychecktabel_zdtroublecount);
			holder.itemDataName = (TextView) convertView.findViewById(R.id.item_data);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		ZczbBgd itemBean = (ZczbBgd) getItem(position);
		initViewByBean(holder, itemBean);
		return convertView;
	}

	private void initViewByBean(ViewHolder holder, ZczbBgd itemBean) {
		String corpName = itemBean.getCuName();
		// Visibility is set in both branches because a recycled view keeps the GONE state from an
		// earlier row; a row with an empty name hides the field, and the next row bound to that
		// view with a name shows it again.
		if(StringUtils.isNotEmpty(corpName)){
			holder.checkNameTV.setText(itemBean.getCuName());
			holder.checkNameTV.setVisibility(View.VISIBLE);
		}else{
			// 单位名称为空时隐藏
			holder.checkNameTV.setVisibility(View.GONE);
		}
		// The save time, not a check date, is shown, after DateUtil.getFormatDate turns it into
		// display text.
		holder.checkTimeTV.setText(DateUtil.getFormatDate(itemBean.getBgdSaveTime()));
		holder.headerTV.setText(itemBean.getBgdPersonnel());
		// Prefixing "" makes the counts Strings, so setText shows the numbers instead of looking
		// them up as resource ids.
		holder.troubleCountTV.setText(""+itemBean.getBgdSameNum());
		holder.zTroubleCountTv.setText(""+itemBean.getBgdBigNum());
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	public class ViewHolder {
		TextView checkNameTV;
		TextView checkTimeTV;
		TextView headerTV;
		TextView troubleCountTV;
		TextView itemDataName;
		TextView zTroubleCountTv;
	}

}
