/*
 * Binds a list of CorpResponSystem records to list rows, showing each record's name and opening
 * DutyThiningDescActivity with that record's id when the name is tapped. Rows are recycled through
 * a ViewHolder stored in the row's tag. setList swaps the backing list without refreshing, so the
 * caller has to call notifyDataSetChanged afterwards.
 */
package com.caldelin.qhdqat.functons.firmbase.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.firmbase.activity.DutyThiningDescActivity;
import com.caldelin.qhdqat.functons.firmbase.bean.CorpResponSystem;

import java.util.List;

public class DutyThiningAdapter extends BaseAdapter {

	private List<CorpResponSystem> list;
	private Context context;

	public DutyThiningAdapter(Context context, List<CorpResponSystem> Results) {
		this.context = context;
		list = Results;
	}
	
	/**
	 * Only replaces the reference; rows already drawn keep their old text until
	 * notifyDataSetChanged is called.
	 */
	public void setList(List<CorpResponSystem> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// The row count comes straight from the backing list, so a null list throws here.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no recycled row, so the layout is inflated and its
		// views are looked up once into a holder; a recycled row reuses the holder from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_dutythining_list, null);
			holder = new ViewHolder();

			holder.mTvNameV = (TextView) convertView
					.findViewById(R.id.duty_list_NameV);
			holder.mTvAlert = (TextView) convertView
					.findViewById(R.id.duty_list_alter);
			holder.mTvLook = (TextView) convertView
					.findViewById(R.id.duty_list_Look);
			holder.mTvDel = (TextView) convertView
					.findViewById(R.id.duty_list_Del);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.mTvNameV.setText(list.get(position).getName());
		// The listener reads the list when the name is tapped, not when the row is bound, so after
		// setList it uses whatever record now sits at that position.
		holder.mTvNameV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The id is sent as a string under the key "id", built by concatenating it with an
				// empty string.
				intent.putExtra("id", list.get(position).getId()+"");
				intent.setClass(context, DutyThiningDescActivity.class);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	class ViewHolder {
		private TextView mTvNameV;// 姓名
		private TextView mTvAlert;// 修改
		private TextView mTvLook;// 查看
		private TextView mTvDel;// 删除
	}

}
