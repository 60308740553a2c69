package aqpt.offlinedata.module.chemicals.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import aqpt.offlinedata.module.chemicals.bean.TbAqptChemicals;

import java.util.ArrayList;

/**
 * 危化品列表
 */
public class ChemicalsContentListAdapter extends BaseAdapter {

	private ArrayList<TbAqptChemicals> list;
	private LayoutInflater inflater;

	public ChemicalsContentListAdapter(ArrayList<TbAqptChemicals> list, Context context) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
			holder = new ViewHolder();
			holder.text1 = (TextView) convertView.findViewById(android.R.id.text1);
			holder.text2 = (TextView) convertView.findViewById(android.R.id.text2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TbAqptChemicals item = list.get(position);
		holder.text1.setText(item.getName());
		holder.text2.setText(item.getEnName());
		return convertView;
	}

	static class ViewHolder {
		TextView text1;
		TextView text2;
	}
}
