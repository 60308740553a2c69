/*
 * Shows LawDocument beans as list rows and opens LawDescActivity when a row's name is tapped.
 * getView inflates adapter_law only for new rows and keeps the four TextViews in a ViewHolder set
 * as the view's tag. It fills the document number, name, type name and promulgation date. The bean
 * goes out under the "LawDocument" extra.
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
import com.caldelin.qhdqat.functons.law.activity.LawDescActivity;
import com.caldelin.qhdqat.functons.law.bean.LawDocument;

import java.util.List;

public class PlaceLawAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Must be non-null while attached, since getCount reads its size directly.
	 */
	private List<LawDocument> list;
	
	public PlaceLawAdapter(Context context,List<LawDocument> list) {
		super();
		this.context = context;
		this.list = list;
	}

	/**
	 * Only replaces the reference; notifyDataSetChanged has to be called afterwards for the rows
	 * to change.
	 */
	public void setList(List<LawDocument> list) {
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Every row reports a null item and id 0, so callers index the list themselves.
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
			convertView=LayoutInflater.from(context).inflate(R.layout.adapter_law, null);
			holder=new ViewHolder();
			
			holder.noLwaTv=(TextView) convertView.findViewById(R.id.tv_item_law_fhw);
			holder.nameLwaTv=(TextView) convertView.findViewById(R.id.tv_item_law_name);
			holder.levelLwaTv=(TextView) convertView.findViewById(R.id.tv_item_law_level);
			holder.dateLwaTv=(TextView) convertView.findViewById(R.id.tv_item_law_date);

			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		holder.noLwaTv.setText(list.get(position).getDoc_sn());
		holder.nameLwaTv.setText(list.get(position).getName());
		// Each bean must have a non-null type, or drawing the row throws here.
		holder.levelLwaTv.setText(list.get(position).getType().getName());
		holder.dateLwaTv.setText(list.get(position).getPromulgateDate());
		
		// A new listener per bind, capturing the final position, keeps a recycled row opening the
		// bean now at that position.
		holder.nameLwaTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(context, LawDescActivity.class);
				intent.putExtra("LawDocument", list.get(position));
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
