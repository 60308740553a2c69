/*
 * Shows one row per ZczbYhAllView with three text fields, a label chosen from getYhZgType and two
 * tappable links. The detail link opens NotCorrectedTroubleDetailActivity with the row's bean
 * under the extra "ITEMBEAN". The update link is shown only when the logged-in user's app type is
 * not "1" and the record's getYhIsZg is "1" or "2". It starts UpdateNotCorrectedTroubleActivity
 * for a result with request code 100 through the hosting FragmentActivity. Row views are recycled
 * through ViewHolder tags, so visibility and listeners are set again on every bind.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.homepage.activity.NotCorrectedTroubleDetailActivity;
import com.caldelin.qhdqat.homepage.activity.UpdateNotCorrectedTroubleActivity;
import com.caldelin.qhdqat.homepage.entity.ZczbYhAllView;

import java.util.List;

public class NotCorrectedTroubleAdapter extends BaseAdapter {
	private Context mContext;
	private List<ZczbYhAllView> mList;

	public NotCorrectedTroubleAdapter(Context context,
			List<ZczbYhAllView> list) {
		this.mContext = context;
		// The list is kept by reference and must be non-null, because getCount reads its size
		// directly.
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_notcorrectedtrouble_item, null);
			holder = new ViewHolder();

			holder.standardTV = (TextView) convertView
					.findViewById(R.id.notcorrectedTrouble_standard);
			holder.findTimeTV = (TextView) convertView
					.findViewById(R.id.notcorrectedTrouble_findtime);
			holder.periodTV = (TextView) convertView
					.findViewById(R.id.notcorrectedTrouble_period);
			holder.linkView = (TextView) convertView
					.findViewById(R.id.notcorrectedtrouble_detail);
			holder.updateView = (TextView) convertView
					.findViewById(R.id.notcorrectedtrouble_update);
			holder.abarbeitungTv = (TextView) convertView
					.findViewById(R.id.notcorrectedTrouble_sfzg);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		ZczbYhAllView itemBean = (ZczbYhAllView) getItem(position);
		itemBean.getYhZgType();
		holder.standardTV.setText(itemBean.getYhQk());
		holder.findTimeTV.setText(itemBean.getYhFxTime());
		holder.periodTV.setText(itemBean.getYhZgTime());
		// Only the value "1" selects the first label; any other value, including null, selects the
		// second, and calling equals on the literal keeps a null type from throwing.
		holder.abarbeitungTv.setText("1".equals(itemBean.getYhZgType())?"立即整改":"限期整改");

		// The position is stored in the view's tag, and the listener reads it back at tap time to
		// fetch the bean it opens.
		holder.linkView.setTag(position);
		holder.linkView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int postion = (Integer) v.getTag();
				ZczbYhAllView itemBean = (ZczbYhAllView) getItem(postion);
				Intent intent = new Intent(mContext, NotCorrectedTroubleDetailActivity.class);
				// This putExtra overload requires ZczbYhAllView to be Serializable or Parcelable.
				intent.putExtra("ITEMBEAN", itemBean);
				mContext.startActivity(intent);
			}
		});
		// The link is hidden first because a recycled row may have been made visible for an
		// earlier item; without this reset it would appear on rows that should not have it.
		holder.updateView.setVisibility(View.GONE);
		// AppContext.user must be set before any row is bound; a null or empty app type, or any
		// value other than "1", lets the check below run.
		String type1 = AppContext.user.getAppType();
		if(StringUtils.isEmpty(type1)||!type1.equals("1")){
			// For example, a user with app type "0" sees the link on a record whose getYhIsZg is
			// "2", while a user with app type "1" never sees it.
			if("1".equals(itemBean.getYhIsZg())||"2".equals(itemBean.getYhIsZg())){
				holder.updateView.setVisibility(View.VISIBLE);
				holder.updateView.setTag(position);
				holder.updateView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int postion = (Integer) v.getTag();
						ZczbYhAllView itemBean = (ZczbYhAllView) getItem(postion);
						// On tap mContext is cast to FragmentActivity so that the result for
						// request code 100 returns to that activity; a Context of any other kind
						// throws ClassCastException at that point.
						Intent intent = new Intent(mContext, UpdateNotCorrectedTroubleActivity.class);
						intent.putExtra("ITEMBEAN", itemBean);
						((FragmentActivity)mContext).startActivityForResult(intent, 100);
					}
				});
			}
		}

		return convertView;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	public class ViewHolder {
		TextView standardTV;
		TextView findTimeTV;
		TextView periodTV;
		TextView linkView;
		TextView updateView;
		TextView abarbeitungTv;
	}
}
