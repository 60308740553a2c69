/*
 * Shows OccupationalDisease beans as three-column rows and opens OccupationalDiseasesDescActivity
 * when the first column is tapped. getView inflates adapter_occupationaldiseases only when no
 * recycled row is supplied. It caches the TextViews in a ViewHolder held by the tag, then fills
 * the name, the English name and a combined category label. The bean goes out as the
 * "OccupationalDisease" extra.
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
import com.caldelin.qhdqat.functons.law.activity.OccupationalDiseasesDescActivity;
import com.caldelin.qhdqat.functons.law.bean.OccupationalDisease;

import java.util.List;

public class OccupationalDiseasesAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Must be non-null while attached, since getCount reads its size.
	 */
	private List<OccupationalDisease> list;

	public OccupationalDiseasesAdapter(Context context,
			List<OccupationalDisease> list) {
		super();
		this.context = context;
		this.list = list;
	}

	/**
	 * Changes the reference only; call notifyDataSetChanged afterwards to redraw.
	 */
	public void setList(List<OccupationalDisease> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows give a null item and id 0, so handlers must read the list by position.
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
		holder.nameLwaTv.setText(list.get(position).getEnname());
		// Joins the parent type name and the type name with "--". For example, parent "A" and type
		// "B" give "A--B". Both the type and its parent must be non-null for every bean.
		holder.levelLwaTv.setText(list.get(position).getType().getParent().getName()+"--"+list.get(position).getType().getName());

		// Set again on each bind with the final position captured, so a recycled row opens the
		// bean it now shows.
		holder.noLwaTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, OccupationalDiseasesDescActivity.class);
				intent.putExtra("OccupationalDisease", list.get(position));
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
