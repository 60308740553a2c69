/*
 * Binds each ZczbCustomInfo in a caller-supplied list to a display-only row of four texts, reusing
 * recycled rows through a ViewHolder.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomInfo;

import java.util.ArrayList;
import java.util.List;

public class BaseTemplateSpecialCheckAdapter extends BaseAdapter{

	private Context mContext ;
	private List<ZczbCustomInfo> mList = new ArrayList<ZczbCustomInfo>() ;

	public BaseTemplateSpecialCheckAdapter(Context context, List<ZczbCustomInfo> list) {
		this.mContext = context ;
		// Keeps the caller's list rather than a copy, so changes to it show after refresh.
		this.mList = list;
	}
	
	@Override
	public int getCount() {
		return mList.size() ;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the row id.
		return position ;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder ;
		// Inflated without a parent, so the layout's root layout parameters are not applied.
		if(convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_basetemplatespecialcheck_item, null) ;
			viewHolder = new ViewHolder() ;
			viewHolder.checkTableNameTV = (TextView) convertView.findViewById(R.id.basetemplatespecialcheck_tablename) ;
			viewHolder.fourElementTV = (TextView) convertView.findViewById(R.id.basetemplatespecialcheck_fourelement) ;
			viewHolder.threeElementTV = (TextView) convertView.findViewById(R.id.basetemplatespecialcheck_threeelement) ;
			viewHolder.detailDescribeTV = (TextView) convertView.findViewById(R.id.basetemplatespecialcheck_detaildecribe) ;
			convertView.setTag(viewHolder) ;
		} else {
			viewHolder = (ViewHolder) convertView.getTag() ;
		}
		final ZczbCustomInfo itemBean = (ZczbCustomInfo) getItem(position) ;
		viewHolder.checkTableNameTV.setText(itemBean.getCuName()) ;
		// fourElementTV shows infoType3 and threeElementTV shows infoType4.
		viewHolder.fourElementTV.setText(itemBean.getInfoType3()) ;
		viewHolder.threeElementTV.setText(itemBean.getInfoType4()) ;
		viewHolder.detailDescribeTV.setText(itemBean.getInfoYj()) ;
		return convertView;
	}
	
	/**
	 * 刷新
	 */
	public void refresh() {
		notifyDataSetChanged();
	}
	
	class ViewHolder {
		TextView checkTableNameTV ;
		TextView fourElementTV ;
		TextView threeElementTV ;
		/**
		 * referenceTV is never looked up, so it stays null.
		 */
		TextView referenceTV ;
		TextView detailDescribeTV ;
	}

	public List<ZczbCustomInfo> getmList() {
		return mList;
	}

	/**
	 * Only swaps the reference; call refresh afterwards to redraw.
	 */
	public void setmList(List<ZczbCustomInfo> mList) {
		this.mList = mList;
	}
}
