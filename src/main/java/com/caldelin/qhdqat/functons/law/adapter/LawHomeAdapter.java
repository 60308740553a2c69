/*
 * Builds a grid or list of home-menu tiles from HomePageItemBean entries, each with an icon, a
 * name and an optional count badge. setNumberTv stores a new array of count strings and calls
 * notifyDataSetChanged, which makes getView redraw the tiles. getView matches each tile to a count
 * by comparing the tile's name with the names at fixed list positions 0 to 11. It shows the badge
 * when the count is anything but "0", so counts only appear after setNumberTv is called with real
 * values.
 */
package com.caldelin.qhdqat.functons.law.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.entity.HomePageItemBean;

import java.util.ArrayList;
import java.util.List;

public class LawHomeAdapter extends BaseAdapter {
	private Context mContext;
	private List<HomePageItemBean> mList = new ArrayList<HomePageItemBean>();
	/**
	 * Holds twelve count strings, one per tile, all starting at "0". Index 0 to 6 belong to list
	 * positions 0 to 6, while indexes 7 to 11 belong to positions 8, 11, 7, 9 and 10.
	 */
	private String[] numberTv = {"0","0","0","0","0","0","0","0","0","0","0","0"};

	public LawHomeAdapter(Context context, List<HomePageItemBean> list) {
		super();
		this.mContext = context;
		// Replaces the default empty list with the caller's reference. getView reads positions 0
		// to 11 of it, so it must hold at least twelve items, or get throws
		// IndexOutOfBoundsException.
		this.mList = list;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold holder = null;
		// A new row is inflated only when the framework has no recycled view to reuse. ViewHold
		// looks up the three views once and is then kept in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_lawhomepage_item, null);
			holder = new ViewHold(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHold)convertView.getTag();
		}
		HomePageItemBean item = mList.get(position);
		holder.iconIV.setImageResource(item.getmDrawableRes());
		holder.nameTV.setText(item.getmItemName());
		
		// Matching is by name text, not by position. If two items share a name, a row runs several
		// blocks, and the last matching block decides the badge text and visibility.
		if (holder.nameTV.getText().toString().equals(mList.get(0).getmItemName())){
			holder.numTv.setText(numberTv[0]);
			// When StringUtils.isNotEmpty rejects the entry, the text is still set but visibility
			// is left as it was, which may be a recycled row's earlier state.
			if(StringUtils.isNotEmpty(numberTv[0])){
				if(!numberTv[0].equals("0")){
					holder.numTv.setVisibility(View.VISIBLE);
				}else{
					holder.numTv.setVisibility(View.GONE);
				}
			}
		}
		if (holder.nameTV.getText().toString().equals(mList.get(1).getmItemName())){
			holder.numTv.setText(numberTv[1]);
			if(StringUtils.isNotEmpty(numberTv[1])){
				if(!numberTv[1].equals("0")){
					holder.numTv.setVisibility(View.VISIBLE);
				}else{
					holder.numTv.setVisibility(View.GONE);
				}
			}
		}
		if (holder.nameTV.getText().toString().equals(mList.get(2).getmItemName())){
			holder.numTv.setText(numberTv[2]);
			if(StringUtils.isNotEmpty(numberTv[2])){
				if(!numberTv[2].equals("0")){
					holder.numTv.setVisibility(View.VISIBLE);
				}else{
					holder.numTv.setVisibility(View.GONE);
				}
			}
		}
		if (holder.nameTV.getText().toString().equals(mList.get(3).getmItemName())){
			holder.numTv.setText(numberTv[3]);
			if(StringUtils.isNotEmpty(numberTv[3])){
				if(!numberTv[3].equals("0")){
					holder.numTv.setVisibility(View.VISIBLE);
				}else{
					holder.numTv.setVisibility(View.GONE);
				}
			}
		}
		if (holder.nameTV.getText().toString().equals(mList.get(4).getmItemName())){
			holder.numTv.setText(numberTv[4]);
			if(StringUtils.isNotEmpty(numberTv[4])){
				if(!numberTv[4].equals("0")){
					holder.numTv.setVisibility(View.VISIBLE);
				}else{
					holder.numTv.setVisibility(View.GONE);
				}
			}
		}
		if (holder.nameTV.getText().toString().equals(mList.get(5).getmItemName())){
			holder.numTv.setText(numberTv[5]);
			if(StringUtils.isNotEmpty(numberTv[5])){
				if(!numberTv[5].equals("0")){
					holder.numTv.setVisibility(View.VISIBLE);
				}else{
					holder.numTv.setVisibility(View.GONE);
				}
			}
		}
		if (holder.nameTV.getText().toString().equals(mList.get(6).getmItemName())){
			holder.numTv.setText(numberTv[6]);
			if(StringUtils.isNotEmpty(numberTv[6])){
				if(!numberTv[6].equals("0")){
					holder.numTv.setVisibility(View.VISIBLE);
				}else{
					holder.numTv.setVisibility(View.GONE);
				}
			}
		}
		// The mapping skips a position here. For example, setNumberTv with index 7 set to "5"
		// shows "5" on the tile whose name equals item 8's name, and that badge is made visible.
		if (holder.nameTV.getText().toString().equals(mList.get(8).getmItemName())){
			holder.numTv.setText(numberTv[7]);
			if(StringUtils.isNotEmpty(numberTv[7])){
				if(!numberTv[7].equals("0")){
					holder.numTv.setVisibility(View.VISIBLE);
				}else{
					holder.numTv.setVisibility(View.GONE);
				}
			}
		}
		if (holder.nameTV.getText().toString().equals(mList.get(11).getmItemName())){
			holder.numTv.setText(numberTv[8]);
			if(StringUtils.isNotEmpty(numberTv[8])){
				if(!numberTv[8].equals("0")){
					holder.numTv.setVisibility(View.VISIBLE);
				}else{
					holder.numTv.setVisibility(View.GONE);
				}
			}
		}
		// numberTv[9] goes to position 7, so the count for item 7 is read from the tenth slot of
		// the array.
		if (holder.nameTV.getText().toString().equals(mList.get(7).getmItemName())){
			holder.numTv.setText(numberTv[9]);
			if(StringUtils.isNotEmpty(numberTv[9])){
				if(!numberTv[9].equals("0")){
					holder.numTv.setVisibility(View.VISIBLE);
				}else{
					holder.numTv.setVisibility(View.GONE);
				}
			}
		}
		if (holder.nameTV.getText().toString().equals(mList.get(9).getmItemName())){
			holder.numTv.setText(numberTv[10]);
			if(StringUtils.isNotEmpty(numberTv[10])){
				if(!numberTv[10].equals("0")){
					holder.numTv.setVisibility(View.VISIBLE);
				}else{
					holder.numTv.setVisibility(View.GONE);
				}
			}
		}
		if (holder.nameTV.getText().toString().equals(mList.get(10).getmItemName())){
			holder.numTv.setText(numberTv[11]);
			if(StringUtils.isNotEmpty(numberTv[11])){
				if(!numberTv[11].equals("0")){
					holder.numTv.setVisibility(View.VISIBLE);
				}else{
					holder.numTv.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}
	
	class ViewHold {
		private ImageView iconIV;
		private TextView nameTV;
		private TextView numTv;
		public ViewHold(View view){
			iconIV = (ImageView)view.findViewById(R.id.homepage_item_imageview);
			nameTV = (TextView)view.findViewById(R.id.homepage_item_textview);
			numTv = (TextView)view.findViewById(R.id.homepage_item_num);
		}
	}
	
	/**
	 * The array must have at least twelve entries, because every one of indexes 0 to 11 is read
	 * once the tiles at positions 0 to 11 are drawn. The refresh makes the visible tiles pick up
	 * the new counts at once.
	 */
	public void setNumberTv(String[] numberTv){
		this.numberTv = numberTv;
		this.notifyDataSetChanged();
	}

}
