package aqpt.offlinedata.module.standard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import aqpt.offlinedata.module.standard.bean.AqptStandard;

import java.util.ArrayList;

/**
 * 技术标准列表
 */
public class StandardListAdapter extends BaseAdapter {

	private ArrayList<AqptStandard> list;
	private LayoutInflater inflater;

	public StandardListAdapter(ArrayList<AqptStandard> list, Context context) {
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
		AqptStandard item = list.get(position);
		holder.text1.setText(item.getName());
		holder.text2.setText(item.getDoc_sn());
		return convertView;
	}

	static class ViewHolder {
		TextView text1;
		TextView text2;
	}
}
