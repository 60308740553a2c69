/*
 * Shows ZczbBgd records with the unit name, formatted save time and two counts, plus a link that
 * opens HistorySpecialTaskDetailActivity with the record under "ITEMBEAN". setmList swaps the
 * backing list, and the caller then has to request a redraw. alertDialog asks for confirmation,
 * and on confirm deleteSpecialCheckRecord posts the record's id and cuId through VolleyUtil. On a
 * success reply it removes the matching entry from mList, redraws, and toasts the server's
 * message. Row views are recycled through ViewHolder tags, while the link and its containers are
 * looked up again on every bind.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.activity.HistorySpecialTaskDetailActivity;
import com.caldelin.qhdqat.homepage.entity.ZczbBgd;
import com.caldelin.qhdqat.utils.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanHistorySpecialTaskAdapter extends BaseAdapter {
	private Context mContext;
	private List<ZczbBgd> mList = new ArrayList<ZczbBgd>();

	public ScanHistorySpecialTaskAdapter(Context context, List<ZczbBgd> list) {
		this.mContext = context;
		this.mList = list;
	}

	/**
	 * Only the reference is replaced; nothing is redrawn until notifyDataSetChanged or a new
	 * layout pass runs.
	 */
	public void setmList(List<ZczbBgd> mList) {
		this.mList=mList;
	}

	@Override
	public int getCount() {
		// mList must be non-null here, both from the constructor and from setmList.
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
					R.layout.item_scanhistoryspecialtask_item, null);
			holder = new ViewHolder();

			holder.tableNameTV = (TextView) convertView
					.findViewById(R.id.historyspecialtask_name);
			holder.checkTimeTV = (TextView) convertView
					.findViewById(R.id.historyspecialtask_checktime);
			holder.generalCountTV = (TextView) convertView
					.findViewById(R.id.historyspecialtask_troublecount);
			holder.untreatedCountTV = (TextView) convertView
					.findViewById(R.id.historyspecialtask_notdealtotal);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		final ZczbBgd bgd=(ZczbBgd) mList.get(position);

		// These containers are looked up on every bind rather than cached; forcing cancel hidden
		// and continue shown each time leaves every recycled row in the same state.
		LinearLayout cancleLayout=(LinearLayout)convertView.findViewById(R.id.cancel_check_container);
		LinearLayout continueLayout=(LinearLayout)convertView.findViewById(R.id.continue_check_container);
		cancleLayout.setVisibility(View.GONE);
		continueLayout.setVisibility(View.VISIBLE);

		holder.lookDetailTV=(TextView)continueLayout.findViewById(R.id.specialtask_lookdetail);
		// The bean travels in the tag, so the listener opens whichever record this view was last
		// bound to.
		holder.lookDetailTV.setTag(bgd);
		holder.lookDetailTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,HistorySpecialTaskDetailActivity.class);
				intent.putExtra("ITEMBEAN", (ZczbBgd)v.getTag());
				mContext.startActivity(intent);
			}
		});

		holder.tableNameTV.setText(bgd.getCuName());
		holder.checkTimeTV.setText(DateUtil.getFormatDate(bgd.getBgdSaveTime()));
		// String.valueOf turns the counts into text so that setText does not treat them as
		// resource ids.
		holder.generalCountTV.setText(String.valueOf(bgd.getBgdSameNum()));
		holder.untreatedCountTV.setText(String.valueOf(bgd.getBgdWclNum()));

		return convertView;
	}

	/**
	 * Shows a confirmation dialog with the given message; only the positive button leads to
	 * deleteSpecialCheckRecord, and the negative button just closes the dialog.
	 */
	private void alertDialog(final ZczbBgd zczbBgd, String title, int i) {
		AlertDialog.Builder alert=new AlertDialog.Builder(mContext);
		alert.setMessage(title);
		// With cancelable false, back or an outside touch cannot close the dialog, so the user
		// must pick one of the two buttons.
		alert.setCancelable(false);
		alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				deleteSpecialCheckRecord(zczbBgd);
			}
		});
		alert.create();
		alert.show();
	}

	/**
	 * Each delete call creates a new Volley queue from mContext and stores it here, replacing the
	 * previous one.
	 */
	private RequestQueue mRequestQueue;
	private void deleteSpecialCheckRecord(final ZczbBgd zczbBgd) {
		mRequestQueue = Volley.newRequestQueue(mContext);
		Map<String, String> paramMap = new HashMap<>();
		// The server receives the fixed type "3" together with the record's id and cuId, each
		// converted to text by string concatenation.
		paramMap.put("type", "3");
		paramMap.put("id", zczbBgd.getId()+"");
		paramMap.put("cuId", zczbBgd.getCuId()+"");
		VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile/zczb/deleBgd",
				paramMap, new VolleyUtil.PostCallback() {

					@Override
					public void onResponse(String temp) {
						// A null reply body is ignored, so neither the list nor the screen
						// changes.
						if (temp != null) {
							try {
								JSONObject jsonObj = new JSONObject(temp);
								// A reply without "success" makes getBoolean throw JSONException,
								// which is caught below, so nothing is removed and no toast is
								// shown.
								boolean success = jsonObj.getBoolean("success");
								if(success){
									// Only the first entry whose id matches is removed before the
									// loop stops; if none matches, the list is left as it was but
									// still redrawn.
									for(int i=0;i<mList.size();i++){
										if(mList.get(i).getId()==zczbBgd.getId()){
											mList.remove(i);
											break;
										}
									}
									notifyDataSetChanged();
								}
								// The message is toasted after both success and failure replies;
								// if "msg" is missing, the removal above has already happened but
								// the toast is skipped.
								String msg = jsonObj.getString("msg");
								Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					// Network or server errors leave the list unchanged and show nothing to the
					// user.
					@Override
					public void onErrorResponse(VolleyError error) {

					}

				});
	}

	class ViewHolder {
		TextView tableNameTV;
		TextView checkTimeTV;
		TextView generalCountTV;
		TextView untreatedCountTV;
		TextView lookDetailTV;
	}
}
