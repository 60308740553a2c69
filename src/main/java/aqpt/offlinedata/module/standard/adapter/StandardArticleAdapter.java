package aqpt.offlinedata.module.standard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import aqpt.offlinedata.module.standard.bean.AqptStandardArticle;

import java.util.ArrayList;

/**
 * 技术标准章节列表
 */
public class StandardArticleAdapter extends BaseAdapter {

	private ArrayList<AqptStandardArticle> list;
	private LayoutInflater inflater;

	public StandardArticleAdapter(ArrayList<AqptStandardArticle> list, Context context) {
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
		AqptStandardArticle item = list.get(position);
		holder.text1.setText(item.getContent());
		return convertView;
	}

	static class ViewHolder {
		TextView text1;
	}
}
