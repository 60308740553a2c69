package aqpt.offlinedata.module.standard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import aqpt.offlinedata.module.standard.bean.AqptStandardType;

import java.util.ArrayList;

/**
 * 技术标准类型列表（侧边菜单）
 */
public class StandardTypeListAdapter extends BaseAdapter {

	private ArrayList<AqptStandardType> list;
	private LayoutInflater inflater;

	public StandardTypeListAdapter(Context context, ArrayList<AqptStandardType> list) {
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
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
			holder = new ViewHolder();
			holder.text1 = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AqptStandardType item = list.get(position);
		holder.text1.setText(item.getName());
		return convertView;
	}

	static class ViewHolder {
		TextView text1;
	}
}
