/*
 * Shows Regulation beans in the three-column adapter_occupationaldiseases layout and opens
 * OperatingInstructionDescActivity when the first column is tapped. getView recycles rows through
 * the ViewHolder kept in each view's tag. It fills the name, the registration type name and the
 * enterprise type. The bean goes out as the "Regulation" extra.
 */
package com.caldelin.qhdqat.functons.law.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.law.activity.OperatingInstructionDescActivity;
import com.caldelin.qhdqat.functons.law.bean.Regulation;

import java.util.List;

public class OperatingInstructionAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Must be non-null while attached, because getCount calls size on it.
	 */
	private List<Regulation> list;

	public OperatingInstructionAdapter(Context context, List<Regulation> list) {
		super();
		this.context = context;
		this.list = list;
	}

	/**
	 * Swaps the reference without refreshing; notifyDataSetChanged must follow.
	 */
	public void setList(List<Regulation> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows report a null item and id 0, so code using a row reads the list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Reuses the occupational-diseases row layout, so the same three view ids apply here.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_occupationaldiseases, null);
			holder = new ViewHolder();

			holder.noLwaTv = (TextView) convertView
					.findViewById(R.id.tv_item_law_fhw);
			holder.nameLwaTv = (TextView) convertView
					.findViewById(R.id.tv_item_law_name);
			holder.levelLwaTv = (TextView) convertView
					.findViewById(R.id.tv_item_law_level);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.noLwaTv.setText(list.get(position).getName());
		holder.nameLwaTv.setText(list.get(position).getRegTypeName());
		holder.levelLwaTv.setText(list.get(position).getEnterpriseType());

		// The listener is replaced on each bind, capturing the final position, so a recycled row
		// opens its current Regulation.
		holder.noLwaTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, OperatingInstructionDescActivity.class);
				intent.putExtra("Regulation", list.get(position));
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	class ViewHolder {
		TextView noLwaTv;
		TextView nameLwaTv;
		TextView levelLwaTv;

	}
}
