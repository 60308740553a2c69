/*
 * Shows ChemicalView beans as list rows and opens ChemicalDescActivity for a tapped row. getView
 * inflates adapter_law_chemical only for a new row and caches its four TextViews in a ViewHolder
 * kept in the view's tag. It fills them with the Chinese, trivial and English names and the type
 * name. The bean goes out as the "ChemicalView" extra.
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
import com.caldelin.qhdqat.functons.law.activity.ChemicalDescActivity;
import com.caldelin.qhdqat.functons.law.bean.ChemicalView;

import java.util.List;

public class ChemicalAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Must be non-null while the adapter is attached, since getCount calls size on it.
	 */
	private List<ChemicalView> list;
	
	
	public ChemicalAdapter(Context context, List<ChemicalView> list) {
		super();
		this.context = context;
		this.list = list;
	}
	/**
	 * Only swaps the reference; notifyDataSetChanged still has to be called for visible rows to
	 * change.
	 */
	public void setList(List<ChemicalView> list) {
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows report no item object and id 0, so callers work from the list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.adapter_law_chemical, null);
			holder=new ViewHolder();
			
			holder.noLwaTv=(TextView) convertView.findViewById(R.id.tv_item_law_fhw);
			holder.nameLwaTv=(TextView) convertView.findViewById(R.id.tv_item_law_name);
			holder.levelLwaTv=(TextView) convertView.findViewById(R.id.tv_item_law_level);
			holder.dateLwaTv=(TextView) convertView.findViewById(R.id.tv_item_law_date);
			
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		holder.noLwaTv.setText(list.get(position).getChineseName());
		holder.nameLwaTv.setText(list.get(position).getTrivialName());
		holder.levelLwaTv.setText(list.get(position).getEnglishName());
		holder.dateLwaTv.setText(list.get(position).getChemicalsTypeName());
		
		// Here the tap target is the Chinese-name view rather than the name view. Re-setting the
		// listener on each bind keeps a recycled row tied to its current position.
		holder.noLwaTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(context, ChemicalDescActivity.class);
				intent.putExtra("ChemicalView", list.get(position));
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}
	
	class ViewHolder{
		TextView noLwaTv;
		TextView nameLwaTv;
		TextView levelLwaTv;
		TextView dateLwaTv;
	}
	
	
	

}
