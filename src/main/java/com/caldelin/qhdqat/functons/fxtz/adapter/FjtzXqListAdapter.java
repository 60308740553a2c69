/*
 * Lists the rows of a grading ledger detail and hands each row's content to a
 * DetailViewHolderListener. The adapter only counts items and inflates or recycles the row layout.
 * It keeps the five TextViews in a ViewHolder stored as the row's tag and passes that holder, with
 * the position, to SetData.
 */
package com.caldelin.qhdqat.functons.fxtz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.qhdqat.R;

import java.util.List;

/**
 * 分级台账详情的风险列表，每行的内容由DetailViewHolderListener填写
 */
public class FjtzXqListAdapter extends BaseAdapter {
	/**
	 * The list is raw, so the listener decides the element type; a null list counts as zero rows.
	 */
	private List mList;
	private Context mContext;
	private DetailViewHolderListener mListener;

	public FjtzXqListAdapter(List list, Context context, DetailViewHolderListener listener) {
		mList = list;
		mContext = context;
		mListener = listener;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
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
		if (convertView == null) {
			// Inflating with no parent means the layout params on the row layout's root are not
			// applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fjtzxq_list, null);
			holder = new ViewHolder();
			holder.tv_xh = (TextView) convertView.findViewById(R.id.tv_xh);
			holder.tv_dw = (TextView) convertView.findViewById(R.id.tv_dw);
			holder.tv_jclx = (TextView) convertView.findViewById(R.id.tv_jclx);
			holder.tv_fxys = (TextView) convertView.findViewById(R.id.tv_fxys);
			holder.tv_fxms = (TextView) convertView.findViewById(R.id.tv_fxms);
			convertView.setTag(holder);
		} else {
			// Reused rows carry the holder that was set when they were first inflated.
			holder = (ViewHolder) convertView.getTag();
		}
		// Runs for both new and recycled rows, so SetData must overwrite every view it uses or old
		// text will remain.
		mListener.SetData(holder, position);
		return convertView;
	}

	public class ViewHolder {
		public TextView tv_xh;// 序号
		public TextView tv_dw;// 风险点
		public TextView tv_jclx;// 风险类型
		public TextView tv_fxys;// 风险名称
		public TextView tv_fxms;// 风险描述
	}

	/**
	 * 填写一行数据
	 */
	public interface DetailViewHolderListener {
		void SetData(ViewHolder viewHolder, int position);
	}
}
