/*
 * Supplies list rows that each show a device name, responsible person, phone, description and
 * operation text from one ImportantEquipmentItemBean. The constructor replaces the list it is
 * given with ten beans built by getData, so the rows shown never come from the caller's list.
 * getView inflates the row layout only when no recycled view is offered, caches the five TextViews
 * in a ViewHolder stored as the view's tag, then fills them from getItem. refresh tells the
 * attached list view to re-read count and rows.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.entity.ImportantEquipmentItemBean;

import java.util.ArrayList;
import java.util.List;

public class ImportantEquipmentItemAdapter extends BaseAdapter {
	private Context mContext;
	private List<ImportantEquipmentItemBean> mList = new ArrayList<ImportantEquipmentItemBean>();

	public ImportantEquipmentItemAdapter(Context context,
			List<ImportantEquipmentItemBean> list) {
		this.mContext = context;
		this.mList = list;
		// The caller's list is dropped here; from now on mList is the new list of ten generated
		// beans.
		mList = getData();
	}

	/**
	 * Builds beans for indexes 0 to 9, each field set to a fixed prefix followed by the index, so
	 * the bean at position 3 has a device name ending in "--3".
	 */
	private List<ImportantEquipmentItemBean> getData() {
		List<ImportantEquipmentItemBean> itemBeans = new ArrayList<ImportantEquipmentItemBean>();
		for (int i = 0; i < 10; i++) {
			ImportantEquipmentItemBean itemBean = new ImportantEquipmentItemBean();
			itemBean.setDescribe("描述--" + i);
			itemBean.setDevicename("名称--" + i);
			itemBean.setOperation("操作--" + i);
			itemBean.setPhone("电话--" + i);
			itemBean.setResponsible("责任人--" + i);
			itemBeans.add(itemBean);
		}

		return itemBeans;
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
		// The position doubles as the id, so an id refers to whatever bean currently sits at that
		// index.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A null convertView means there is no recycled row, so the layout is inflated and the
		// five lookups are done once and kept in the holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_importantequipinfo_detail, null);
			holder = new ViewHolder();

			holder.devicename = (TextView) convertView
					.findViewById(R.id.importantequipinfo_devicename);
			holder.responsible = (TextView) convertView
					.findViewById(R.id.importantequipinfo_responsible);
			holder.phone = (TextView) convertView
					.findViewById(R.id.importantequipinfo_phone);
			holder.describe = (TextView) convertView
					.findViewById(R.id.importantequipinfo_describe);
			holder.operation = (TextView) convertView
					.findViewById(R.id.importantequipinfo_operation);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		// Every field is rewritten on each call because a recycled view still shows the text of
		// the row it last displayed.
		ImportantEquipmentItemBean itemBean = (ImportantEquipmentItemBean) getItem(position);
		holder.devicename.setText(itemBean.getDevicename());
		holder.responsible.setText(itemBean.getResponsible());
		holder.phone.setText(itemBean.getPhone());
		holder.describe.setText(itemBean.getDescribe());
		holder.operation.setText(itemBean.getOperation());
		return convertView;
	}

	/**
	 * Call after changing mList so the list view re-reads getCount and rebinds visible rows.
	 */
	public void refresh() {
		notifyDataSetChanged();
	}

	public class ViewHolder {
		TextView describe;
		TextView phone;
		TextView responsible;
		TextView devicename;
		TextView operation;
	}
}
