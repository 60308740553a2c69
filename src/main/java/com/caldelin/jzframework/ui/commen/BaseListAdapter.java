/*
 * Binds a list of BaseBean objects to rows of R.layout.item_base_list, showing three bean
 * properties picked by the first three entries of fieldMap. getView inflates a row only when no
 * recycled view is passed in. It caches the row's six TextViews in a ViewHolder stored as the
 * view's tag and reuses them for later rows. Each map key is passed with the item to
 * BeanUtil.invokeGet to get the shown text, and the map's values serve as labels.
 */
package com.caldelin.jzframework.ui.commen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.jzframework.R;
import com.caldelin.jzframework.bean.BaseBean;
import com.caldelin.jzframework.utils.BeanUtil;

import java.util.List;
import java.util.Map;

public class BaseListAdapter extends BaseAdapter {
	public Context context;
	public Map<String, String> fieldMap;
	public List<? extends BaseBean> list;

	public BaseListAdapter() {
	}

	public <T extends BaseBean> BaseListAdapter(Context context, List<T> list, Map<String, String> fieldMap) {
		this.context = context;
		this.list = list;
		this.fieldMap = fieldMap;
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
		// A non-null convertView is always one this adapter inflated, so its tag is a ViewHolder
		// and the lookups by id are skipped.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_base_list, null);

			holder.tv_head_key = (TextView) convertView.findViewById(R.id.tv_header_key);
			holder.tv_head = (TextView) convertView.findViewById(R.id.tv_header);
			holder.tv_body_key = (TextView) convertView.findViewById(R.id.tv_body_key);
			holder.tv_body = (TextView) convertView.findViewById(R.id.tv_body);
			holder.tv_foot_key = (TextView) convertView.findViewById(R.id.tv_footer_key);
			holder.tv_foot = (TextView) convertView.findViewById(R.id.tv_footer);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		// The first three display fields map to header, body and footer rows
		holder.tv_head_key.setText("");
		// Keys and values are read by index in the map's iteration order, so the map needs at
		// least three entries in a stable order. Example: with the entries likedesc, sex, name in
		// that order, the header shows the likedesc value with an empty label. The body is
		// labelled with the value stored under sex plus " :", and the footer is labelled the same
		// way from name.
		holder.tv_head.setText(valueOf(BeanUtil.invokeGet(list.get(position), (String) fieldMap.keySet().toArray()[0])));
		holder.tv_body_key.setText(fieldMap.values().toArray()[1] + " :");
		holder.tv_body.setText(valueOf(BeanUtil.invokeGet(list.get(position), (String) fieldMap.keySet().toArray()[1])));
		holder.tv_foot_key.setText(fieldMap.values().toArray()[2] + " :");
		holder.tv_foot.setText(valueOf(BeanUtil.invokeGet(list.get(position), (String) fieldMap.keySet().toArray()[2])));

		return convertView;
	}

	public class ViewHolder {
		public TextView tv_head_key;
		public TextView tv_head;
		public TextView tv_body_key;
		public TextView tv_body;
		public TextView tv_foot_key;
		public TextView tv_foot;
	}

	/**
	 * String.valueOf of a null object gives "null", which becomes an empty string here; a property
	 * whose text is literally "null" also shows as empty.
	 */
	private String valueOf(Object obj) {
		String valueOf = String.valueOf(obj);
		if (valueOf == null || "null".equals(valueOf)) {
			valueOf = "";
		}
		return valueOf;
	}

}
