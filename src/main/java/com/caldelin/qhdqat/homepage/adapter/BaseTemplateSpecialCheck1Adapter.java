/*
 * Adapter that turns a list of ZczbCustomInfo records into list rows. getView inflates a row or
 * reuses a recycled one through the ViewHolder stored in its tag, then fills four labels straight
 * from the record. setTextViewShow picks what goes in the left and right link labels from
 * infoType, yhType and yhSate. Taps on the reference link label go to the callback. The adapter
 * keeps the caller's list itself rather than a copy, so changes to it, or a list swapped in
 * through setmList, appear only after refresh is called.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomInfo;
import com.caldelin.qhdqat.homepage.widget.ListItemClickHelp;

import java.util.ArrayList;
import java.util.List;

public class BaseTemplateSpecialCheck1Adapter extends BaseAdapter {
	private ListItemClickHelp callback;
	private Context mContext;
	/**
	 * The constructor replaces this empty list with the caller's list.
	 */
	private List<ZczbCustomInfo> mList = new ArrayList<>();

	public BaseTemplateSpecialCheck1Adapter(Context context,List<ZczbCustomInfo> mList, ListItemClickHelp callback) {
		this.mContext = context;
		this.mList = mList;
		this.callback = callback;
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
		// Ids are plain positions, so they shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_templatespecialcheck_editarea_old, null);
			holder = new ViewHolder();
			holder.checkTableNameTV=(TextView)convertView.findViewById(R.id.checkbegin_tablename);
			holder.fourElementTV=(TextView)convertView.findViewById(R.id.checkbegin_element);
			holder.threeElementTV=(TextView)convertView.findViewById(R.id.checkbegin_sanji);
			holder.detailDescribeTV=(TextView)convertView.findViewById(R.id.checkbegin_describe);
			holder.referenceChecklink = (TextView) convertView.findViewById(R.id.checkbegin_checklink);
			holder.linkTvLeft = (TextView) convertView.findViewById(R.id.checkbegin_checklink_left);
			holder.linkTvRight = (TextView) convertView.findViewById(R.id.checkbegin_checklink_right);
			// Storing the holder in the tag lets recycled rows skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ZczbCustomInfo itemBean = (ZczbCustomInfo) getItem(position);
		// These final copies are captured by the click listener; because the listener is set again
		// on every bind, a recycled row reports its current position, not an old one.
		final View view=convertView;
		final int index=position;
		holder.checkTableNameTV.setText(itemBean.getCuName());
		holder.fourElementTV.setText(itemBean.getInfoType3());
		holder.threeElementTV.setText(itemBean.getInfoType4());
		holder.detailDescribeTV.setText(itemBean.getInfoYj());
		// The link label's own id goes to the callback so it can tell which child of the row was
		// tapped.
		final int id = holder.referenceChecklink.getId();
		// Every path in setTextViewShow sets both link labels, so a recycled row never keeps text
		// from an earlier item.
		setTextViewShow(itemBean,holder);
		holder.referenceChecklink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onClick(view, parent, index,id);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView checkTableNameTV;
		TextView fourElementTV;
		TextView threeElementTV;
		TextView detailDescribeTV;
		TextView referenceChecklink;
		TextView linkTvLeft;
		TextView linkTvRight;
	}
	public void refresh() {
		this.notifyDataSetChanged();
	}

	public List<ZczbCustomInfo> getmList() {
		return mList;
	}

	public void setmList(List<ZczbCustomInfo> mList) {
		this.mList = mList;
	}

	//根据类型获取不同的结果============================================================
	private void setTextViewShow(ZczbCustomInfo item,ViewHolder holder){
		// infoType is parsed as an integer, and a non-numeric value throws NumberFormatException.
		// For type 1, yhType "0" puts a check mark on the left, "1" puts it on the right, and
		// anything else blanks both.
		if(Integer.parseInt(item.getInfoType())==1){
			if("0".equals(item.getYhType())){
				holder.linkTvLeft.setText("√");
				holder.linkTvRight.setText("");
			}else if("1".equals(item.getYhType())){
				holder.linkTvLeft.setText("");
				holder.linkTvRight.setText("√");
			}else{
				holder.linkTvLeft.setText("");
				holder.linkTvRight.setText("");
			}

		}else if(Integer.parseInt(item.getInfoType())==2){
			if("0".equals(item.getYhType())){
				if(StringUtils.isNotEmpty(item.getYhSate())){
					if(item.getYhSate().contains(",")){
						// String.split drops trailing empty strings, so "a," gives only ["a"];
						// strs[1] then throws, and the catch shows an empty right label.
						String strs[] = item.getYhSate().split(",");
						holder.linkTvLeft.setText(strs[0]);
						try {
							holder.linkTvRight.setText(strs[1]);
						}catch (Exception e){
							holder.linkTvRight.setText("");
						}
					}else if(StringUtils.isNotEmpty(item.getYhSate())){
						holder.linkTvLeft.setText(item.getYhSate());
						holder.linkTvRight.setText("");
					}else{
						holder.linkTvLeft.setText("");
						holder.linkTvRight.setText("");
					}
				}else{
					holder.linkTvLeft.setText("");
					holder.linkTvRight.setText("");
				}
			}else if("1".equals(item.getYhType())||"2".equals(item.getYhType())) {
				// For yhType "1" or "2", a comma pair is shown only when its second part is
				// non-empty: "a,b" shows a and b, while "a," blanks both. A value without a comma
				// goes to the right label.
				if(StringUtils.isNotEmpty(item.getYhSate())){
					if(item.getYhSate().contains(",")){
						String strs[] = item.getYhSate().split(",");
						holder.linkTvLeft.setText(strs.length > 0 ? strs[0] : "");
						holder.linkTvRight.setText(strs.length > 1 ? strs[1] : "");
						// This check overrides the texts set just above.
						if(strs.length > 1 && StringUtils.isNotEmpty(strs[1])){
							holder.linkTvLeft.setText(strs[0]);
							holder.linkTvRight.setText(strs[1]);
						}else{
							holder.linkTvLeft.setText("");
							holder.linkTvRight.setText("");
						}
					}else if(StringUtils.isNotEmpty(item.getYhSate())){
						holder.linkTvLeft.setText("");
						holder.linkTvRight.setText(item.getYhSate());
					}else{
						holder.linkTvLeft.setText("");
						holder.linkTvRight.setText("");
					}
				}else{
					holder.linkTvLeft.setText("");
					holder.linkTvRight.setText("");
				}
			} else {
				holder.linkTvLeft.setText("");
				holder.linkTvRight.setText("");
			}
		}else if(Integer.parseInt(item.getInfoType())==3){
			// For type 3, yhType "0" shows a check on the left; any other non-empty yhType shows
			// part of yhSate on the right.
			if(StringUtils.isNotEmpty(item.getYhType())){
				if("0".equals(item.getYhType())){
					holder.linkTvLeft.setText("√");
					holder.linkTvRight.setText("");
				}else{
					if(StringUtils.isNotEmpty(item.getYhSate())){
						holder.linkTvLeft.setText("");
						try{
							// "a,b" shows "b"; a value without a comma makes str[1] throw, and the
							// catch shows the whole value instead.
							String str[] = item.getYhSate().split(",");
							holder.linkTvRight.setText(str[1]);
						}catch(Exception e){
							holder.linkTvRight.setText(item.getYhSate());
						}
					}else{
						holder.linkTvLeft.setText("");
						holder.linkTvRight.setText("");
					}

				}
			}else{
				holder.linkTvLeft.setText("");
				holder.linkTvRight.setText("");
			}

		}else{
			// Any other infoType blanks both labels.
			holder.linkTvLeft.setText("");
			holder.linkTvRight.setText("");
		}
	}

}
