/*
 * Base list adapter that renders each item as one or two text lines from Android's built-in list
 * layouts. Subclasses supply getText and, for two-line rows, getSubText. getView recycles rows
 * through a ViewHolder stored in the view tag.
 */
package aqpt.offlinedata.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 离线数据列表适配器基类：每行一行文字（simple_list_item_1），或两行（simple_list_item_2，第二行为getSubText）
 */
public abstract class TextListAdapter<T> extends BaseAdapter {

	private ArrayList<T> list;
	private LayoutInflater inflater;
	private boolean twoLine;

	/**
	 * The list is kept by reference, not copied: callers change it in place and then call
	 * notifyDataSetChanged.
	 */
	protected TextListAdapter(Context context, ArrayList<T> list, boolean twoLine) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
		this.twoLine = twoLine;
	}

	/** 数据项第一行的文字 */
	protected abstract String getText(T item);

	/** 数据项第二行的文字，仅两行时用 */
	protected String getSubText(T item) {
		return null;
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
		// Ids are just positions, so they do not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// twoLine is fixed for the adapter's life, so a recycled row always has the layout this
		// adapter inflates; the holder spares findViewById on reuse.
		if (convertView == null) {
			convertView = inflater.inflate(twoLine ? android.R.layout.simple_list_item_2
					: android.R.layout.simple_list_item_1, parent, false);
			holder = new ViewHolder();
			holder.text1 = (TextView) convertView.findViewById(android.R.id.text1);
			if (twoLine) {
				holder.text2 = (TextView) convertView.findViewById(android.R.id.text2);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		T item = list.get(position);
		holder.text1.setText(getText(item));
		if (twoLine) {
			holder.text2.setText(getSubText(item));
		}
		return convertView;
	}

	static class ViewHolder {
		TextView text1;
		TextView text2;
	}
}
