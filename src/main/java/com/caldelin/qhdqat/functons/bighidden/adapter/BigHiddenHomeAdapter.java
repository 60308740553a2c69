/*
 * Binds a list of ZczbYh hidden-danger records to ListView rows that show discovery time,
 * description, rectification status and state, and opens one of three screens from each row's
 * action texts. The adapter keeps the list it was given, or the one later passed to setList, and
 * reads it by position on every getView call, so callers must call notifyDataSetChanged after
 * changing or replacing it. Row views are inflated once and reused through a ViewHolder stored in
 * the view's tag.
 */
package com.caldelin.qhdqat.functons.bighidden.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.bighidden.activity.RectifyHiddenMesActivity;
import com.caldelin.qhdqat.functons.bighidden.activity.ReturnHiddenActivity;
import com.caldelin.qhdqat.functons.bighidden.activity.SeeHidddenMesActivity;
import com.caldelin.qhdqat.homepage.entity.ZczbYh;

import java.util.List;

public class BigHiddenHomeAdapter extends BaseAdapter {

	private Context context;
	private List<ZczbYh> list;

	public BigHiddenHomeAdapter(Context context, List<ZczbYh> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Replaces only the backing list reference; the ListView does not redraw until the caller
	 * calls notifyDataSetChanged.
	 */
	public void setList(List<ZczbYh> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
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
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// child views are looked up once and cached in a ViewHolder set as the tag; recycled rows
		// take the holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_bighiddenhome_list, null);
			holder = new ViewHolder();
			holder.mTvDate = (TextView) convertView.findViewById(R.id.tv_item_bighiddent_date);// 发现时间
			holder.mTvDesc = (TextView) convertView.findViewById(R.id.tv_item_bighiddent_desc);// 描述
			holder.mTvRectify = (TextView) convertView.findViewById(R.id.tv_item_bighiddent_rectify);// 整改情况
			holder.mTvState = (TextView) convertView.findViewById(R.id.tv_item_bighiddent_static);// 状态
			holder.mTvCzSee = (TextView) convertView.findViewById(R.id.tv_item_bighiddent_see);// 查看
			holder.mTvCzZg = (TextView) convertView.findViewById(R.id.tv_item_bighiddent_zg);// 整改
			holder.mTvCzDhly = (TextView) convertView.findViewById(R.id.tv_item_bighiddent_);// 驳回理由
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mTvDate.setText(list.get(position).getYhFxTime());
		holder.mTvDesc.setText(list.get(position).getYhQk());

		// 设置整改情况
		String yhIsZg = list.get(position).getYhIsZg();
		// yhIsZg codes map to the shown text: "1" not rectified, "2" under rectification, "3"
		// rectified.
		if (yhIsZg.equals("1")) {
			holder.mTvRectify.setText("未整改");
		} else if (yhIsZg.equals("2")) {
			holder.mTvRectify.setText("整改中");
		} else if (yhIsZg.equals("3")) {
			holder.mTvRectify.setText("已整改");
		}

		String yhhStatus = list.get(position).getYhState();
		holder.mTvState.setText(yhhStatus);

		// The rectify action is hidden only when yhCome and yhIsGp are both "1" and yhIsZg is not
		// "3"; e.g. yhCome "1", yhIsGp "1", yhIsZg "2" hides it, while the same record with yhIsZg
		// "3" shows it.
		if (!(list.get(position).getYhCome().equals("1") && list.get(position).getYhIsGp().equals("1")) || list.get(position).getYhIsZg().equals("3")) {
			holder.mTvCzZg.setVisibility(View.VISIBLE);
		} else {
			holder.mTvCzZg.setVisibility(View.GONE);
		}
		// The reject-reason action is shown only for a non-empty yhSate equal to "95"; the
		// emptiness check runs before the comparison.
		if (StringUtils.isNotEmpty(list.get(position).getYhSate()) && list.get(position).getYhSate().equals("95")) {
			holder.mTvCzDhly.setVisibility(View.VISIBLE);
		} else {
			holder.mTvCzDhly.setVisibility(View.GONE);
		}
		
		/**
		 * 查看
		 */
		holder.mTvCzSee.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("type", "1");
				intent.putExtra("id", list.get(position).getId());
				intent.setClass(context, SeeHidddenMesActivity.class);
				context.startActivity(intent);
			}
		});

		/**
		 * 整改
		 */
		holder.mTvCzZg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("type", "1");
				intent.putExtra("id", list.get(position).getId());
				intent.setClass(context, RectifyHiddenMesActivity.class);
				context.startActivity(intent);
			}
		});

		/**
		 * 驳回理由
		 */
		holder.mTvCzDhly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("type", "0");
				intent.putExtra("id", list.get(position).getId());
				intent.setClass(context, ReturnHiddenActivity.class);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Caches the seven child TextViews of one row so recycled rows skip findViewById.
	 */
	class ViewHolder {
		private TextView mTvDate;
		private TextView mTvDesc;
		private TextView mTvRectify;
		private TextView mTvState;
		private TextView mTvCzSee;
		private TextView mTvCzZg;
		private TextView mTvCzDhly;
	}
}
