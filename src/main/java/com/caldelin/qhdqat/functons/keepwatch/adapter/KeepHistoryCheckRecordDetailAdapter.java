/*
 * Turns a list of ZczbWatchInfo check items into list rows, each showing two element names, a
 * reference text and either a qualified or an unqualified text. getView inflates a row only when
 * no recycled view is given, keeps its TextViews in a ViewHolder stored as the view's tag, and
 * then rebinds every field. Any state a recycled row carries is reset before the per-item switch
 * decides which of the two result sections stays visible.
 */
package com.caldelin.qhdqat.functons.keepwatch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.keepwatch.bean.ZczbWatchInfo;
import com.caldelin.jzframework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class KeepHistoryCheckRecordDetailAdapter extends BaseAdapter {

	private Context mContext;// 上下文
	private List<ZczbWatchInfo> mList = new ArrayList<ZczbWatchInfo>();// 数据源（JavaBean）

	public KeepHistoryCheckRecordDetailAdapter(Context context,
			List<ZczbWatchInfo> list) {
		mContext = context;
		// The list is kept by reference, so changes the caller makes to it show up here once
		// refresh is called.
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_keephistorycheckrecorddetail_item, null);
			holder = new ViewHolder();
			holder.lookDetailTV = (TextView) convertView
					.findViewById(R.id.historycheckrecorddetail_lookdetail);
			holder.oneLevelElementTV = (TextView) convertView
					.findViewById(R.id.historycheckrecorddetail_onelevelelement);
			holder.twoLevelElementTV = (TextView) convertView
					.findViewById(R.id.historycheckrecorddetail_twolevelelement);
			holder.referenceTV = (TextView) convertView
					.findViewById(R.id.historycheckrecorddetail_reference);
			holder.qualifyTV = (TextView) convertView
					.findViewById(R.id.historycheckrecorddetail_qualify);
			holder.unQualifyTV = (TextView) convertView
					.findViewById(R.id.historycheckrecorddetail_unqualify);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		ZczbWatchInfo itemBean = (ZczbWatchInfo) getItem(position);

		holder.oneLevelElementTV.setText(itemBean.getInfoTypeName1());
		holder.twoLevelElementTV.setText(itemBean.getInfoTypeName2());
		holder.referenceTV.setText(itemBean.getInfoYj());
		// The whole bean is stored as the look-detail view's tag, so code that reads that tag
		// later gets this row's record.
		holder.lookDetailTV.setTag(itemBean);
		// Both texts are blanked and both layouts made visible again because a recycled row may
		// still hold the text or the hidden layout of an earlier item; the branches below then
		// hide just one layout.
		holder.qualifyTV.setText("");
		holder.unQualifyTV.setText("");
		convertView.findViewById(R.id.historycheckrecorddetail_qualify_layout).setVisibility(View.VISIBLE);
		convertView.findViewById(R.id.historycheckrecorddetail_unqualify_layout).setVisibility(View.VISIBLE);
		// 隐患类型为1或2时显示不合格内容，否则显示合格内容
		switch (StringUtils.toInt(itemBean.getInfoType(), 1)) {
		// infoType is parsed with 1 passed as the fallback. For example, infoType "2" with yhType
		// "1" takes the first branch: the unqualified text is shown and the qualified layout is
		// gone. With yhType "3" the unqualified layout is hidden and the qualified text is shown
		// instead.
		case 1:
			// Unlike cases 2 and 3, case 1 also requires yhType to be non-empty before testing it
			// for 1 or 2; toInt is given 0 as its fallback, which matches neither.
			if (StringUtils.isNotEmpty(itemBean.getYhType())
					&& (StringUtils.toInt(itemBean.getYhType(), 0) == 1 || StringUtils
							.toInt(itemBean.getYhType(), 0) == 2)) {
				// Empty text is not written; the view was cleared above.
				if (StringUtils.isNotEmpty(itemBean.getInfoBhege()))
					holder.unQualifyTV.setText(itemBean.getInfoBhege());
				convertView.findViewById(R.id.historycheckrecorddetail_qualify_layout)
				.setVisibility(View.GONE);
			} else {
				convertView.findViewById(R.id.historycheckrecorddetail_unqualify_layout).setVisibility(View.GONE);
				if (StringUtils.isNotEmpty(itemBean.getInfoHege()))
					holder.qualifyTV.setText(itemBean.getInfoHege());
			}

			break;
		case 2:
			if (StringUtils.toInt(itemBean.getYhType(), 0) == 1 || StringUtils
							.toInt(itemBean.getYhType(), 0) == 2) {
				if (StringUtils.isNotEmpty(itemBean.getInfoBhege()))
					holder.unQualifyTV.setText(itemBean.getInfoBhege());
				convertView.findViewById(R.id.historycheckrecorddetail_qualify_layout)
				.setVisibility(View.GONE);
			} else {
				convertView.findViewById(R.id.historycheckrecorddetail_unqualify_layout).setVisibility(View.GONE);
				if (StringUtils.isNotEmpty(itemBean.getInfoHege())){
					holder.qualifyTV.setText(itemBean.getInfoHege());
				}
				
			}

			break;
		case 3:
			if (StringUtils.toInt(itemBean.getYhType(), 0) == 1 || StringUtils
							.toInt(itemBean.getYhType(), 0) == 2) {
				if (StringUtils.isNotEmpty(itemBean.getInfoBhege()))
					holder.unQualifyTV.setText(itemBean.getInfoBhege());
				convertView.findViewById(R.id.historycheckrecorddetail_qualify_layout)
				.setVisibility(View.GONE);
			} else {
				convertView.findViewById(R.id.historycheckrecorddetail_unqualify_layout).setVisibility(View.GONE);

				if (StringUtils.isNotEmpty(itemBean.getInfoHege()))
					holder.qualifyTV.setText(itemBean.getInfoHege());
				

			}

			break;
		// Any other infoType, such as 4, leaves both layouts visible with empty texts.
		default:
			break;
		}
		return convertView;
	}

	/** 刷新数据时用 */
	public void refresh() {
		// notifyDataSetInvalidated tells attached views that the data is no longer valid, rather
		// than only changed as the other adapters signal.
		notifyDataSetInvalidated();
	}

	/**
	 * Holds the row's TextViews so findViewById runs only when a row is first inflated.
	 */
	static class ViewHolder {
		/** 查看 */
		TextView lookDetailTV;
		/** 一级检查要素 */
		TextView oneLevelElementTV;
		/** 二级检查要素 */
		TextView twoLevelElementTV;
		/** 检查依据 */
		TextView referenceTV;
		/** 合格 */
		TextView qualifyTV;
		/** 不合格 */
		TextView unQualifyTV;
	}

}
