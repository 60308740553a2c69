/*
 * Shows hazard counts for the current user's corp. It posts the corp id, phone number and an
 * optional date range through Volley, sums the per-category rows of the reply into overall totals
 * and a percentage, and fills three per-category rows of views from reply rows whose category is
 * "1", "3" or "4". The totals build up in long and float fields that persist between requests, so
 * each new search must call clear() before postRequest(); the first load in initData relies on
 * those fields starting at zero. A loading dialog is shown when a request starts and stopped on
 * every reply and error path.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.bighidden.activity.BigHiddenHomeActiviity;
import com.caldelin.qhdqat.homepage.entity.TjZczbPortal;
import com.caldelin.qhdqat.utils.DialogDateUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 进入隐患统计页面
 */
public class TaskYbyhCountActivity extends BaseActivity implements View.OnClickListener {
	
	private String TAG = "TaskCountActivity";
	/**
	 * Overall totals, summed over all category rows of a reply; every one except mTvYhZgl is
	 * clickable and is routed by onClick.
	 */
	private TextView mTvLjZg, mTvXqZg, mTvZdYh, mTvYzg, mTvWzg, mTvCqWzg, mTvYhZgl;
	/**
	 * Per-category rows: the ZcZb set takes the reply row with category "1", ZxRw takes "3" and
	 * ZdQy takes "4". Each value is shown as sent, including that row's own getZgl(), and none is
	 * recomputed here.
	 */
	private TextView mTvZcZbLjZg, mTvZcZbXqZg, mTvZcZbZdYh, mTvZcZbYzg, mTvZcZbWzg, mTvZcZbCqWzg, mTvZcZbYhZgl;
	private TextView mTvZxRwLjZg, mTvZxRwXqZg, mTvZxRwZdYh, mTvZxRwYzg, mTvZxRwWzg, mTvZxRwCqWzg, mTvZxRwYhZgl;
	private TextView mTvZdQyLjZg, mTvZdQyXqZg, mTvZdQyZdYh, mTvZdQyYzg, mTvZdQyWzg, mTvZdQyCqWzg, mTvZdQyYhZgl;
	/**
	 * Date views whose text is read as beginDate and endDate on every request.
	 */
	private TextView mTvDateStart, mTvDateEnd;
    private ImageView mView;
    private String mTimeStart, mTimeEnd ;//开始、结束时间
    private ImageButton mSearch ;
	private RequestQueue mRequestQueue;
	/**
	 * Created on the first request and reused for later searches.
	 */
	private CaldelinLoadingDialog mDialog ;
	
	/**
	 * Running sums over the rows of one reply. handleSuccessResponse only adds to them, so clear()
	 * must run before each repeat request or the totals double up.
	 */
	private long yhCount = 0 ;
	private long xqzgCount = 0 ;
	private long ljzgCount = 0 ;
	private long ybyhCount = 0 ;
	private long zdyhCount = 0 ;
	private long yzgCount = 0 ;
	private long wzgCount = 0 ;
	private long cqwzgCount = 0 ;
	/**
	 * zgl is zgl_fz divided by zgl_fm, as a percentage. zgl_fm sums the ljzg, xqzg and zdyh counts
	 * and zgl_fz sums the yzg counts; they are floats so the division is not integer division.
	 */
	private float zgl = 0 ;
	private float zgl_fz = 0 ;
	private float zgl_fm = 0 ;
	
	@Override
	public void setRootView() {
		setContentView(R.layout.activity_ybyhtask_count);
	}
	
	@Override
	public void initView() {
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
		mSearch = (ImageButton) findViewById(R.id.search_btn);
		// A new search resets the counters and views first, because the reply handler adds onto
		// the existing sums and only overwrites category rows that appear in the reply.
		mSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				clear();
				postRequest() ;
			}
		}) ;
		mTvDateStart = (TextView) findViewById(R.id.tv_startTime);
		mTvDateEnd = (TextView) findViewById(R.id.tv_endTime);
		// Both date views are handed to DialogDateUtil with this activity's fragment manager;
		// postRequest only reads their text.
		DialogDateUtil.initTime(mTvDateStart, getSupportFragmentManager());
		DialogDateUtil.initTime(mTvDateEnd, getSupportFragmentManager());
		mTvZcZbLjZg = (TextView) findViewById(R.id.task_count_zczb_ljzg);
		mTvZcZbXqZg = (TextView) findViewById(R.id.task_count_zczb_xqzg);
		mTvZcZbZdYh = (TextView) findViewById(R.id.task_count_zczb_zdyh);
		mTvZcZbYzg = (TextView) findViewById(R.id.task_count_zczb_yzg);
		mTvZcZbWzg = (TextView) findViewById(R.id.task_count_zczb_wzg);
		mTvZcZbCqWzg = (TextView) findViewById(R.id.task_count_zczb_cqwzg);
		mTvZcZbYhZgl = (TextView) findViewById(R.id.task_count_zczb_yhzgl);
		mTvZxRwLjZg = (TextView) findViewById(R.id.task_count_zxrw_ljzg);
		mTvZxRwXqZg = (TextView) findViewById(R.id.task_count_zxrw_xqzg);
		mTvZxRwZdYh = (TextView) findViewById(R.id.task_count_zxrw_zdyh);
		mTvZxRwYzg = (TextView) findViewById(R.id.task_count_zxrw_yzg);
		mTvZxRwWzg = (TextView) findViewById(R.id.task_count_zxrw_wzg);
		mTvZxRwCqWzg = (TextView) findViewById(R.id.task_count_zxrw_cqwzg);
		mTvZxRwYhZgl = (TextView) findViewById(R.id.task_count_zxrw_yhzgl);
		mTvZdQyLjZg = (TextView) findViewById(R.id.task_count_zdqy_ljzg);
		mTvZdQyXqZg = (TextView) findViewById(R.id.task_count_zdqy_xqzg);
		mTvZdQyZdYh = (TextView) findViewById(R.id.task_count_zdqy_zdyh);
		mTvZdQyYzg = (TextView) findViewById(R.id.task_count_zdqy_yzg);
		mTvZdQyWzg = (TextView) findViewById(R.id.task_count_zdqy_wzg);
		mTvZdQyCqWzg = (TextView) findViewById(R.id.task_count_zdqy_cqwzg);
		mTvZdQyYhZgl = (TextView) findViewById(R.id.task_count_zdqy_yhzgl);
		mView = (ImageView) findViewById(R.id.task_count_close);
		// The close icon opens GeneralHazardManageActivity and finishes this screen, so back does
		// not return here.
		mView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(TaskYbyhCountActivity.this, GeneralHazardManageActivity.class);
				startActivity(intent);
				finish() ;
			}
		}) ;
	}
	
	@Override
	public void initData() {
		// The queue must exist before postRequest, which passes it to VolleyUtil.post. The first
		// load skips clear() because all counters start at zero.
		mRequestQueue = Volley.newRequestQueue(this);
		postRequest() ;
	}
	
	@Override
	protected void onDestroy() {
		// Stopping the queue halts its dispatchers, so pending requests are not sent after the
		// screen is gone.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
	
	/***
	 * 请求后台获取隐患信息
	 * **/
	private void postRequest() {
		if (mDialog == null) {
			mDialog = new CaldelinLoadingDialog(this);
		}
		mDialog.startLoadingDialog();
		// corpId is turned into a string by concatenation, and userName is the user's mobile
		// phone. Each date is added only when its view's text is non-empty, so with both views
		// blank the server gets no date bounds.
		Map<String, String> map = new HashMap<String, String>();
		map.put("corpId", AppContext.user.getCorpId() + "");
		map.put("userName", AppContext.user.getMobilePhone());
		mTimeStart = mTvDateStart.getText().toString() ;
		mTimeEnd = mTvDateEnd.getText().toString() ;
		if(!StringUtils.isEmpty(mTimeStart)) {
			map.put("beginDate", mTimeStart);
		}
		if(!StringUtils.isEmpty(mTimeEnd)) {
			map.put("endDate", mTimeEnd);
		}
		String URL = "http://203.0.113.1:9000/qhdcorpmobile//zczb/watch/ybyh/count" ;
		VolleyUtil.post(mRequestQueue, URL, map,
				new VolleyUtil.PostCallback() {
					@Override
					public void onResponse(String response) {
						handleSuccessResponse(response);
					}
					@Override
					public void onErrorResponse(VolleyError error) {
						mDialog.stopLoadingDialog();
					}
				});
	}
	
	/****
	 * 处理网络返回的数据
	 * **/
	protected void handleSuccessResponse(String response) {
		// Every branch below ends by stopping the loading dialog. Only a reply whose returnCode
		// equals "-100" is parsed and shown; any other code just stops the dialog.
		if (!StringUtils.isNotEmpty(response)) {
			Log.i(TAG, "网络返回数据为空!");
			mDialog.stopLoadingDialog() ;
		} else {
			JsonView jsonView = JSON.parseObject(response, JsonView.class);
			if (jsonView == null) {
				Log.i(TAG, "网络返回数据为空!");
				mDialog.stopLoadingDialog() ;
			} else {
				String returnCode = jsonView.getReturnCode();
				if (!"-100".equals(returnCode)) {
					mDialog.stopLoadingDialog() ;
				} else {
					List<TjZczbPortal> list = new ArrayList<TjZczbPortal>();
					try {
						// The data object is turned back into text and reread with org.json so its
						// TjZczbPortal entry can be fetched as a string and parsed by fastjson
						// into rows. A missing entry or malformed JSON throws into the catch
						// below.
						JSONObject json = new JSONObject(jsonView.getData().toString());
						String zczbYh = json.getString("TjZczbPortal");
						list = JSON.parseArray(zczbYh, TjZczbPortal.class);
						// Each row adds to the overall sums. For example, rows with (ljzg, xqzg,
						// zdyh, yzg) of (2, 3, 5, 4) and (1, 0, 4, 2) give zgl_fm = 10 + 5 = 15
						// and zgl_fz = 4 + 2 = 6.
						for(int i=0; i<list.size(); i++) {
							ljzgCount = ljzgCount + list.get(i).getLjzgCount();
							xqzgCount = xqzgCount + list.get(i).getXqzgCount();
							zdyhCount = zdyhCount + list.get(i).getZdyhCount();
							yzgCount = yzgCount + list.get(i).getYzgCount();
							wzgCount = wzgCount + list.get(i).getWzgCount();
							cqwzgCount = cqwzgCount + list.get(i).getCqwzgCount();
							zgl_fm = zgl_fm + (list.get(i).getLjzgCount() + list.get(i).getXqzgCount() + list.get(i).getZdyhCount());
							zgl_fz = zgl_fz + list.get(i).getYzgCount();
							// A category's views are set from its own row, so if a category
							// appears twice the later row wins. Rows with other categories count
							// only toward the totals.
							if("1".equals(list.get(i).getYhCategory())) {
								mTvZcZbLjZg.setText(String.valueOf(list.get(i).getLjzgCount()));
								mTvZcZbXqZg.setText(String.valueOf(list.get(i).getXqzgCount()));
								mTvZcZbZdYh.setText(String.valueOf(list.get(i).getZdyhCount()));
								mTvZcZbYzg.setText(String.valueOf(list.get(i).getYzgCount()));
								mTvZcZbWzg.setText(String.valueOf(list.get(i).getWzgCount()));
								mTvZcZbCqWzg.setText(String.valueOf(list.get(i).getCqwzgCount()));
								mTvZcZbYhZgl.setText(String.valueOf(list.get(i).getZgl()));
							}
							if("3".equals(list.get(i).getYhCategory())) {
								mTvZxRwLjZg.setText(String.valueOf(list.get(i).getLjzgCount()));
								mTvZxRwXqZg.setText(String.valueOf(list.get(i).getXqzgCount()));
								mTvZxRwZdYh.setText(String.valueOf(list.get(i).getZdyhCount()));
								mTvZxRwYzg.setText(String.valueOf(list.get(i).getYzgCount()));
								mTvZxRwWzg.setText(String.valueOf(list.get(i).getWzgCount()));
								mTvZxRwCqWzg.setText(String.valueOf(list.get(i).getCqwzgCount()));
								mTvZxRwYhZgl.setText(String.valueOf(list.get(i).getZgl()));
							}
							if("4".equals(list.get(i).getYhCategory())) {
								mTvZdQyLjZg.setText(String.valueOf(list.get(i).getLjzgCount()));
								mTvZdQyXqZg.setText(String.valueOf(list.get(i).getXqzgCount()));
								mTvZdQyZdYh.setText(String.valueOf(list.get(i).getZdyhCount()));
								mTvZdQyYzg.setText(String.valueOf(list.get(i).getYzgCount()));
								mTvZdQyWzg.setText(String.valueOf(list.get(i).getWzgCount()));
								mTvZdQyCqWzg.setText(String.valueOf(list.get(i).getCqwzgCount()));
								mTvZdQyYhZgl.setText(String.valueOf(list.get(i).getZgl()));
							}
						}
						mTvLjZg.setText(String.valueOf(ljzgCount));
						mTvXqZg.setText(String.valueOf(xqzgCount));
						mTvZdYh.setText(String.valueOf(zdyhCount));
						mTvYzg.setText(String.valueOf(yzgCount));
						mTvWzg.setText(String.valueOf(wzgCount));
						mTvCqWzg.setText(String.valueOf(cqwzgCount));
						// Continuing the example, 6 / 15 * 100 = 40.0, which the "##0.00" pattern
						// shows as "40.00".
						zgl = (zgl_fz/zgl_fm)*100 ;
						DecimalFormat fnum = new DecimalFormat("##0.00");
						mTvYhZgl.setText(fnum.format(zgl));
						// 无隐患时比率为 NaN，显示为 0
						if(mTvYhZgl.getText().toString().equals("NaN")) {
							mTvYhZgl.setText("0");
						}
					} catch (Exception e) {
						// If parsing fails part way, earlier rows may already have been added and
						// shown. The dialog is still stopped, because the stop call sits after the
						// catch.
						Log.e(TAG, "隐患统计数据解析失败", e);
						Toast.makeText(this, "隐患统计数据解析失败", Toast.LENGTH_SHORT).show();
					}
					mDialog.stopLoadingDialog() ;
				}
			}
		}
	}
	
	//清空数据
	void clear() {
		// Resets every accumulator and sets every view to "0", including the per-category rows, so
		// a category missing from the next reply does not keep its old numbers.
		yhCount = 0 ;
		xqzgCount = 0 ;
		ljzgCount = 0 ;
		ybyhCount = 0 ;
		zdyhCount = 0 ;
		yzgCount = 0 ;
		wzgCount = 0 ;
		cqwzgCount = 0 ;
		zgl = 0 ;
		zgl_fz = 0 ;
		zgl_fm = 0 ;
		mTvZcZbLjZg.setText("0");
		mTvZcZbXqZg.setText("0");
		mTvZcZbZdYh.setText("0");
		mTvZcZbYzg.setText("0");
		mTvZcZbWzg.setText("0");
		mTvZcZbCqWzg.setText("0");
		mTvZcZbYhZgl.setText("0");
		mTvZxRwLjZg.setText("0");
		mTvZxRwXqZg.setText("0");
		mTvZxRwZdYh.setText("0");
		mTvZxRwYzg.setText("0");
		mTvZxRwWzg.setText("0");
		mTvZxRwCqWzg.setText("0");
		mTvZxRwYhZgl.setText("0");
		mTvZdQyLjZg.setText("0");
		mTvZdQyXqZg.setText("0");
		mTvZdQyZdYh.setText("0");
		mTvZdQyYzg.setText("0");
		mTvZdQyWzg.setText("0");
		mTvZdQyCqWzg.setText("0");
		mTvZdQyYhZgl.setText("0");
		mTvLjZg.setText("0");
		mTvXqZg.setText("0");
		mTvZdYh.setText("0");
		mTvYzg.setText("0");
		mTvWzg.setText("0");
		mTvCqWzg.setText("0");
		mTvYhZgl.setText("0");
	}
	
	@Override
	public void onClick(View v) {
		// Routes taps on the total views. ljzg and xqzg open GeneralHazardManageActivity, and zdyh
		// opens BigHiddenHomeActiviity. yzg, wzg and cqwzg open NotCorrectedTroubleActivity with a
		// FLAG extra and a list url, and wzg and cqwzg send identical extras.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.task_count_ljzg:
			intent.setClass(this, GeneralHazardManageActivity.class);
			break;
		case R.id.task_count_xqzg:
			intent.setClass(this, GeneralHazardManageActivity.class);
			break;
		case R.id.task_count_zdyh:
			intent.setClass(this, BigHiddenHomeActiviity.class);
			break;
		case R.id.task_count_yzg:
			intent.putExtra("FLAG", "havecorrected");
			intent.setClass(this, NotCorrectedTroubleActivity.class);
			intent.putExtra("url", "http://203.0.113.1:9000/qhdcorpmobile/wcl/yzgList");
			break;
		case R.id.task_count_wzg:
			intent.putExtra("FLAG", "notcorrected");
			intent.setClass(this, NotCorrectedTroubleActivity.class);
			intent.putExtra("url", "http://203.0.113.1:9000/qhdcorpmobile/wcl/yhList");
			break;
		case R.id.task_count_cqwzg:
			intent.putExtra("FLAG", "notcorrected");
			intent.setClass(this, NotCorrectedTroubleActivity.class);
			intent.putExtra("url", "http://203.0.113.1:9000/qhdcorpmobile/wcl/yhList");
			break;
		default:
			break;
		}
		startActivity(intent);
	}
}
