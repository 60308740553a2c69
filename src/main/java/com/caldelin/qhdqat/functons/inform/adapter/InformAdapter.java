/*
 * Feeds a list view with OaNoticeUser rows, each showing the notice's urgency label, title and
 * sender's real name, plus a read or unread icon. The list is held by reference from the
 * constructor or setmList. A ViewHolder stored as each row's tag lets recycled rows skip view
 * lookups.
 */
package com.caldelin.qhdqat.functons.inform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.inform.entity.OaNoticeUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:我的信息 适配器
 */

public class InformAdapter extends BaseAdapter {

	private Context mContext;
	private List<OaNoticeUser> mList = new ArrayList<>();


	public InformAdapter(Context context, List<OaNoticeUser> list) {
		this.mContext = context;
		this.mList = list;
	}

	/**
	 * [改变数据源情况]
	 */
	public void setmList(List<OaNoticeUser> list) {
		// Only swaps the reference and does not notify the list view, so call refresh afterwards.
		mList = list;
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
		// The id is the position, so ids change whenever the list changes.
		return position;
	}



	static class ViewHolder {
		//紧急程度
		TextView degreeTV;
		//标题
		TextView titleTV;
		//发送人
		TextView senderTV;
		//发送时间
		TextView sendTimeTV;
		//发送状态
		TextView stateTV;
		//状态
		ImageView ivStatus;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext)
					.inflate(R.layout.item_inform_item, null);
			viewHolder = new ViewHolder();

			// 初始化控件
			viewHolder.degreeTV = (TextView) convertView.findViewById(R.id.inform_item_degree);
			viewHolder.titleTV =(TextView) convertView.findViewById(R.id.inform_item_title);
			viewHolder.senderTV=(TextView) convertView.findViewById(R.id.inform_item_sender);
			viewHolder.sendTimeTV=(TextView) convertView.findViewById(R.id.inform_item_sendtime);
			viewHolder.degreeTV=(TextView) convertView.findViewById(R.id.inform_item_degree);
			viewHolder.ivStatus = (ImageView)convertView.findViewById(R.id.iv_status);
			convertView.setTag(viewHolder);

		} else {
			viewHolder  = (ViewHolder) convertView.getTag();
		}
		OaNoticeUser itemBean = (OaNoticeUser)getItem(postion);
		// 填充数据
		if("紧急".equals(itemBean.getOaNotice().getIsExigence())) {
			viewHolder.degreeTV.setTextColor(mContext.getResources().getColor(R.color.aqpt_red));
		} else {
			viewHolder.degreeTV.setTextColor(mContext.getResources().getColor(R.color.text_gray));
		}
		// getOaNotice() is dereferenced for each row, so every listed item needs a notice, and
		// that notice needs a creator user.
		viewHolder.degreeTV.setText(itemBean.getOaNotice().getIsExigence());
		//标题
		viewHolder.titleTV.setText(itemBean.getOaNotice().getNoticeTitle());
		//发送人
		viewHolder.senderTV.setText(itemBean.getOaNotice().getTbUser().getRealName());
		// Read state comes from the OaNoticeUser, not the notice. Anything other than "1", null
		// included, shows the unread icon.
		if("1".equals(itemBean.getIsRead())) {
			viewHolder.ivStatus.setImageResource(R.drawable.icon_read);
		} else {
			viewHolder.ivStatus.setImageResource(R.drawable.icon_unread);
		}
		return convertView;
	}

	/**
	 * 刷新列表
	 */
	public void refresh() {
		// Sends notifyDataSetInvalidated to the list rather than notifyDataSetChanged.
		notifyDataSetInvalidated();
	}

}
