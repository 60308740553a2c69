package com.caldelin.qhdqat.functons.yjgl.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.yjgl.activity.OrganiztionDetailActivity;
import com.caldelin.qhdqat.functons.yjgl.bean.EmerOrgan;

import java.util.List;

/**
 * 应急机构列表，点击名称打开详情（按id加载）
 */
public class OrganizationAdapter extends BaseAdapter {

	private List<EmerOrgan> list;
	private Context context;

	public OrganizationAdapter(Context context, List<EmerOrgan> results) {
		this.context = context;
		list = results;
	}

	public void setList(List<EmerOrgan> list) {
		this.list = list;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_yjgl_list, null);
			holder = new ViewHolder();
			holder.mTvName = (TextView) convertView
					.findViewById(R.id.yjgl_item_name);
			holder.mTvExplain = (TextView) convertView
					.findViewById(R.id.yjgl_item_explain);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.mTvName.setText(list.get(position).getOrgName());
		holder.mTvExplain.setText(list.get(position).getUnitName());
		holder.mTvName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("id", list.get(position).getId() + "");
				intent.setClass(context, OrganiztionDetailActivity.class);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	class ViewHolder {
		private TextView mTvName;// 名称
		private TextView mTvExplain;// 说明
	}

}
