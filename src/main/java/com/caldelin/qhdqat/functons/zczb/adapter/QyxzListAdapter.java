/*
 * List adapter that inflates one title-only row per SearchListBean and hands each row's holder and
 * position to a caller-supplied listener. The listener fills in the text and any click handling;
 * the adapter itself never reads the beans' fields.
 */
package com.caldelin.qhdqat.functons.zczb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.zczb.bean.SearchListBean;

import java.util.List;

/**
 * 微小企业类型列表，每行的内容和点击由调用者在setData中设置
 */
public class QyxzListAdapter extends BaseAdapter {

	private List<SearchListBean> mList;
	private ListViewHolderListener mListener;
	private Context mContext;

	public QyxzListAdapter(List<SearchListBean> list, ListViewHolderListener listener, Context context) {
		mList = list;
		mListener = listener;
		mContext = context;
	}

	@Override
	public int getCount() {
		// mList must be non-null, since size is read directly.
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
		HolderView holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_qyxz_item, null);
			holder = new HolderView();
			holder.title = (TextView) convertView.findViewById(R.id.qyxz_item_title);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		// Called on every bind, new or recycled, so the listener must reset everything it sets;
		// otherwise a recycled row keeps the previous item's text or click handler.
		mListener.setData(holder, position);
		return convertView;
	}

	public interface ListViewHolderListener {
		void setData(HolderView holderView, int position);
	}

	public class HolderView {
		public TextView title;
	}
}
