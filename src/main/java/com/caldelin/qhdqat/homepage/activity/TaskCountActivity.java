/*
 * Shows seven counters fetched from the server for the category passed in the starting intent,
 * filtered by a start and end date the user picks. initView wires the views and date pickers, and
 * initData creates the Volley queue and sends the first request. The search button zeroes the
 * counters and sends the request again. handleSuccessResponse fills the counters from the first
 * element of the returned list. Tapping a counter opens a list screen with the date range of the
 * last request, and the close icon opens a history screen chosen by category, then finishes this
 * one.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.http.volley.VolleyUtil.PostCallback;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.keepwatch.activity.KeepScanHistorySpecialTaskActivity;
import com.caldelin.qhdqat.homepage.entity.TjZczbPortal;
import com.caldelin.qhdqat.utils.DateUtil;
import com.caldelin.qhdqat.utils.DialogDateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TaskCountActivity extends BaseActivity implements OnClickListener {

	/**
	 * Seven counter views filled from the response; all seven get this activity as click listener.
	 */
	private TextView mTvLjZg, mTvXqZg, mTvZdYh, mTvYzg, mTvWzg, mTvCqWzg, mTvYhZgl, mTvDateStart, mTvDateEnd, mTvTitle;
	private ImageButton mSearch;
	private String TAG = "TaskCountActivity";
	private CaldelinLoadingDialog mDialog;
	private RequestQueue mRequestQueue;
	/**
	 * yhCategory is read once in initView and reused by the request and the close button.
	 * mTimeStart and mTimeEnd hold the dates sent by the latest postRequest and are forwarded by
	 * onClick.
	 */
	private String yhCategory, mTimeStart, mTimeEnd;
	private ImageView mView;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_task_count);
	}

	@Override
	public void initView() {
		// Requires the intent to carry extras holding yhCategory; only "1", "3" and "4" change the
		// title or the close target.
		yhCategory = getIntent().getExtras().getString("yhCategory");
		mTvTitle = (TextView) findViewById(R.id.title_task_count);
		mTvDateStart = (TextView) findViewById(R.id.tv_startTime);
		mTvDateEnd = (TextView) findViewById(R.id.tv_endTime);
		// The start date defaults to today as formatted by DateUtil, and the end date keeps
		// whatever the layout provides.
		mTvDateStart.setText(DateUtil.getChangeDateFormat(new Date()));
		if (yhCategory.equals("1")) {
			mTvTitle.setText("自查自报");
		}
		if (yhCategory.equals("3")) {
			mTvTitle.setText("专项任务");
			// Keeps the first two '-'-separated fields of today's date and sets the third to 01,
			// so category 3 starts at the first field pair with day 01.
			String[] date = DateUtil.getChangeDateFormat(new Date()).split("-");
			mTvDateStart.setText(date[0] + "-" + date[1] + "-" + "01");
		}
		if (yhCategory.equals("4")) {
			mTvTitle.setText("重点区域");
		}
		mTvLjZg = (TextView) findViewById(R.id.task_count_ljzg);
		mTvLjZg.setOnClickListener(this);
		mTvXqZg = (TextView) findViewById(R.id.task_count_xqzg);
		mTvXqZg.setOnClickListener(this);
		mTvZdYh = (TextView) findViewById(R.id.task_count_zdyh);
		mTvZdYh.setOnClickListener(this);
		mTvYzg = (TextView) findViewById(R.id.task_count_yzg);
		mTvYzg.setOnClickListener(this);
		mTvWzg = (TextView) findViewById(R.id.task_count_wzg);
		mTvWzg.setOnClickListener(this);
		mTvCqWzg = (TextView) findViewById(R.id.task_count_cqwzg);
		mTvCqWzg.setOnClickListener(this);
		mTvYhZgl = (TextView) findViewById(R.id.task_count_yhzgl);
		mTvYhZgl.setOnClickListener(this);
		mSearch = (ImageButton) findViewById(R.id.search_btn);
		mSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Counters are reset before the request, so an error or a non-matching return code
				// leaves zeros rather than the previous figures.
				mTvLjZg.setText("0");
				mTvXqZg.setText("0");
				mTvZdYh.setText("0");
				mTvYzg.setText("0");
				mTvWzg.setText("0");
				mTvCqWzg.setText("0");
				mTvYhZgl.setText("0");
				postRequest();
			}
		});
		// Both date fields get pickers; their text is read only when postRequest runs.
		DialogDateUtil.initTime(mTvDateStart, getSupportFragmentManager());
		DialogDateUtil.initTime(mTvDateEnd, getSupportFragmentManager());
		mView = (ImageView) findViewById(R.id.task_count_close);
		mView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Category 1 and 4 pass empty filter extras, and category 3 passes none.
				Intent intent = new Intent();
				if(yhCategory.equals("1")) {
					intent.setClass(TaskCountActivity.this, ScanHistoryCheckTabelActivity.class);
					intent.putExtra("startTime", "");
					intent.putExtra("endTime", "");
					intent.putExtra("seaerch", "");
					intent.putExtra("levelId", "");
					intent.putExtra("factoryId", "");
					intent.putExtra("workshopId", "");
					intent.putExtra("teamId", "");
				}
				if(yhCategory.equals("3")) {
					intent.setClass(TaskCountActivity.this, ScanHistorySpecialTaskActivity.class);
				}
				if(yhCategory.equals("4")) {
					intent.setClass(TaskCountActivity.this, KeepScanHistorySpecialTaskActivity.class);
					intent.putExtra("etSearch", "");
					intent.putExtra("startTime", "");
					intent.putExtra("endTime", "");
				}
				startActivity(intent);
				// Finishing replaces this screen with the history screen instead of stacking it.
				finish();
			}
		});
	}

	@Override
	public void initData() {
		// The queue must exist before postRequest, which posts through it.
		mRequestQueue = Volley.newRequestQueue(this);

		postRequest();
	}

	private void postRequest() {
		// The loading dialog is created lazily and reused by later searches.
		if (null == mDialog) {
			mDialog = new CaldelinLoadingDialog(this);
		}
		mDialog.startLoadingDialog();
		Map<String, String> map = new HashMap<String, String>();
		// Concatenating with "" turns the corp id into a string for the parameter map.
		map.put("corpId", AppContext.user.getCorpId() + "");
		map.put("userName", AppContext.user.getMobilePhone());
		map.put("yhCategory", yhCategory);

		// 传入时间
		mTimeStart = mTvDateStart.getText().toString();
		mTimeEnd = mTvDateEnd.getText().toString();
		// Dates are added only when non-empty, so blank fields send no date filter.
		if (!StringUtils.isEmpty(mTimeStart)) {
			map.put("beginDate", mTimeStart);
		}
		if (!StringUtils.isEmpty(mTimeEnd)) {
			map.put("endDate", mTimeEnd);
		}
		VolleyUtil.post(mRequestQueue, "http://203.0.113.1:9000/qhdcorpmobile//zczb/watch/tjyh/count", map, new PostCallback() {

			@Override
			public void onResponse(String response) {
				handleSuccessResponse(response);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network error only the dialog is closed, and the counters keep their
				// current text.
				mDialog.stopLoadingDialog();
			}

		});
	}

	protected void handleSuccessResponse(String response) {
		// Every branch below closes the loading dialog, whether the response is used or not.
		if (!StringUtils.isNotEmpty(response)) {
			Log.i(TAG, "网络返回数据为空!");
			mDialog.stopLoadingDialog();
		} else {
			JsonView jsonView = JSON.parseObject(response, JsonView.class);

			if (null == jsonView) {
				Log.i(TAG, "网络返回数据为空!");
				mDialog.stopLoadingDialog();
			} else {
				String code = jsonView.getReturnCode();

				// Only return code "-100" leads to the counts being shown; any other code just
				// closes the dialog.
				if (!"-100".equals(code)) {

					mDialog.stopLoadingDialog();
				} else {
					List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();
					try {
						// The data is turned back into a string and reparsed. Its "TjZczbPortal"
						// field must hold a JSON array, and only element 0 is used. A missing
						// field or an empty array throws and lands in the catch below.
						JSONObject o = new JSONObject(jsonView.getData().toString());
						String zczb = o.getString("TjZczbPortal");
						List<TjZczbPortal> listTjZczbPortal = JSON.parseArray(zczb, TjZczbPortal.class);
						mTvLjZg.setText("" + listTjZczbPortal.get(0).getLjzgCount());
						mTvXqZg.setText("" + listTjZczbPortal.get(0).getXqzgCount());
						mTvZdYh.setText("" + listTjZczbPortal.get(0).getZdyhCount());
						mTvYzg.setText("" + listTjZczbPortal.get(0).getYzgCount());
						mTvWzg.setText("" + listTjZczbPortal.get(0).getWzgCount());
						mTvCqWzg.setText("" + listTjZczbPortal.get(0).getCqwzgCount());
						mTvYhZgl.setText("" + listTjZczbPortal.get(0).getZgl());
					} catch (Exception e) {
						// Fields set before a failure keep their new values, and the rest stay as
						// they were.
						Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
					}
					mDialog.stopLoadingDialog();
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		// The url, dates and yhQk are set first as defaults. The switch adds only a source tag,
		// and for yzg it also overwrites the url.
		Intent intent = new Intent();
		intent.setClass(TaskCountActivity.this, NotCorrectedTroubleFromCountActivity.class);
		String url = "http://203.0.113.1:9000/qhdcorpmobile/wcl/yhList";
		intent.putExtra("url", url);
		// Sends the dates of the last request, not the current text of the date fields, so
		// unsearched edits are not forwarded.
		intent.putExtra("beginDate", mTimeStart);
		intent.putExtra("endDate", mTimeEnd);
		intent.putExtra("yhQk", "daily");
		switch (v.getId()) {
		case R.id.task_count_ljzg:
			intent.putExtra("source", "ljzg");
			break;
		case R.id.task_count_xqzg:
			intent.putExtra("source", "xqzg");
			break;
		case R.id.task_count_zdyh:
			intent.putExtra("source", "zdyh");
			break;
		case R.id.task_count_yzg:
			url = "http://203.0.113.1:9000/qhdcorpmobile/wcl/yzgList";
			intent.putExtra("url", url);
			intent.putExtra("source", "yzg");
			break;
		case R.id.task_count_wzg:
			intent.putExtra("source", "wzg");
			break;
		case R.id.task_count_cqwzg:
			intent.putExtra("source", "cqwzg");
			break;
		// The mTvYhZgl counter lands here and opens the list with the default url and no source.
		default:
			break;
		}
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// The null check covers a destroy before initData has created the queue.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

}
