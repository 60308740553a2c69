/*
 * Supplies the rows of a list view of special equipment records, each showing category, name,
 * inspection date, responsible person and service date from a SpecialEquipmentItemBean. The
 * constructor fills the backing list with ten generated beans from getData(). getCount, getItem
 * and getView all read that list, and getView reuses row views through a ViewHolder stored as the
 * view's tag.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.entity.SpecialEquipmentItemBean;

import java.util.ArrayList;
import java.util.List;

public class SpecialEquipmentAdapter extends BaseAdapter{
	private Context mContext;
	/**
	 * Backing list for every row lookup; the constructor replaces this initial empty list.
	 */
	private List<SpecialEquipmentItemBean> mList = new ArrayList<SpecialEquipmentItemBean>();
	
	public SpecialEquipmentAdapter(Context context, List<SpecialEquipmentItemBean> list) {
		mContext = context;
		mList = list;
		// The list argument is overwritten here, so the adapter holds exactly the ten beans built
		// by getData().
		mList = getData();
	}
	
	/**
	 * Builds ten beans numbered 0 to 9 and appends the index to each label, so the bean at
	 * position 3 has the name "名称--3" and the category "类别--3". Conclusion, describe, due date,
	 * operation and phone are set but not bound by getView.
	 */
	private List<SpecialEquipmentItemBean> getData(){
		List<SpecialEquipmentItemBean> itemBeans = new ArrayList<SpecialEquipmentItemBean>();
		for (int i = 0; i < 10; i++) {
			SpecialEquipmentItemBean itemBean = new SpecialEquipmentItemBean();
			itemBean.setConclusion("结论--"+i);
			itemBean.setDescribe("描述--"+i);
			itemBean.setDevicename("名称--"+i);
			itemBean.setDuedate("到期日期--"+i);
			itemBean.setEquipcategory("类别--"+i);
			itemBean.setInspectiondate("有效日期--"+i);
			itemBean.setServicedate("投产日期--"+i);
			itemBean.setOperation("操作--"+i);
			itemBean.setPhone("电话--"+i);
			itemBean.setResponsible("责任人--"+i);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to recycle, so a layout is inflated and its
		// five text views are looked up once and stored as the tag. Recycled rows skip the lookups
		// and only get new text below.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_specialequipinfo_item, null);
			holder = new ViewHolder();
			holder.categoryTV = (TextView) convertView.findViewById(R.id.specialequipitem_equipcategory);
			holder.devicenameTV = (TextView) convertView.findViewById(R.id.specialequipitem_devicename);
			holder.inspectiondateTV = (TextView) convertView.findViewById(R.id.specialequipitem_inspectiondate);
			holder.responsibleTV = (TextView) convertView.findViewById(R.id.specialequipitem_responsible);
			holder.servicedateTV = (TextView) convertView.findViewById(R.id.specialequipitem_servicedate);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		SpecialEquipmentItemBean itemBean = (SpecialEquipmentItemBean) getItem(position);
		
		holder.categoryTV.setText(itemBean.getEquipcategory());
		holder.devicenameTV.setText(itemBean.getDevicename());
		holder.inspectiondateTV.setText(itemBean.getInspectiondate());
		holder.responsibleTV.setText(itemBean.getResponsible());
		holder.servicedateTV.setText(itemBean.getServicedate());
		
		return convertView;
	}
	/**
	 * 刷新数据
	 */
	public void refresh(){
		// Only tells attached views to redraw; the list itself is not rebuilt, so the rows show
		// the same ten beans again.
		notifyDataSetChanged();
	}
	
	/**
	 * Holds a row's text views so that findViewById runs only when a row is inflated.
	 */
	public class ViewHolder{
		TextView categoryTV;//设备种类
		TextView devicenameTV;//设备名称
		TextView inspectiondateTV;//有效日期
		TextView responsibleTV;//负责人
		TextView servicedateTV;//投产日期
	}
	
}
