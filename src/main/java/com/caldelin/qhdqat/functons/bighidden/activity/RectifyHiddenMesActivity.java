/*
 * Loads one hazard record by the "id" intent extra and lays it out as two label/value sections.
 * initView reads the extras and finds the two containers, and initData posts the request.
 * handleSuccessResponse parses the record, and putMapValue turns its fields into display strings
 * in listValueOne and listValueTwo before calling loadView to inflate one row per label. Rows are
 * matched to values by position, so each value list must be filled in the same order as its label
 * array. The photo row is built by includeImage, which records an image URL and view in parallel
 * lists that loadView then wires to the full-screen image screen.
 */
package com.caldelin.qhdqat.functons.bighidden.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.ui.activity.ImageDisplayActivity;
import com.caldelin.jzframework.ui.commen.ImageDisplayer;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.homepage.entity.ZczbYh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 隐患整改
 * 
 */
public class RectifyHiddenMesActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView mBack;
	private TextView mTitleView;
	private LinearLayout mLinearLayoutOne;
	private LinearLayout mLinearLayoutTwo;
	private String id;
	/**
	 * Read from the extras but not used in the request, which always sends type "1".
	 */
	private String type;

	private RequestQueue mRequestQueue;
	private CaldelinLoadingDialog mDialog;
	/**
	 * Eight labels; putMapValue adds exactly eight values to listValueOne in this same order.
	 */
	private final String[] mLabelsOne = { "挂牌督办类型", "挂牌督办日期", "挂牌督办单位",
			"整改单位", "整改责任人", "是否现场整改", "整改期限", "整改资金" };
	/**
	 * Index 6 is the photo row, built by includeImage; index 7 is shown as plain text like the
	 * rest.
	 */
	private final String[] mLabelsTwo = { "整改责任是否到位", "整改措施是否到位",
			"整改资金是否到位", "整改时限是否到位", "应急预案是否到位", "整改完成日期", "隐患整改后图片","隐患整改文件" };
	private List<String> listValueOne = new ArrayList<String>();
	private List<String> listValueTwo = new ArrayList<String>();
	private ZczbYh zczbYh = new ZczbYh();
	/**
	 * Parallel to mZgImg: the URL at position i opens when the image at position i is tapped.
	 */
	private List<String> mStrZgUri=new ArrayList<String>();
	private List<ImageView> mZgImg=new ArrayList<ImageView>();

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_bighidden_rectify);
	}

	@Override
	public void initView() {
		// getExtras() must be non-null, so the launching intent has to carry extras including
		// "id".
		id = getIntent().getExtras().getString("id");
		type = getIntent().getExtras().getString("type");
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);

		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("隐患整改信息");

		mLinearLayoutOne = (LinearLayout) findViewById(R.id.linear_rectify_one);
		mLinearLayoutTwo = (LinearLayout) findViewById(R.id.linear_rectify_two);
	}

	@Override
	public void initData() {
		mRequestQueue = Volley.newRequestQueue(this);
		postRequest();
	}

	private void postRequest() {

		mDialog = new CaldelinLoadingDialog(this);
		mDialog.startLoadingDialog();
		Map<String, String> param = new HashMap<String, String>();
		param.put("id", id);
		param.put("type", 1 + "");
		String url ="http://203.0.113.1:9000/qhdcorpmobile//wcl/big/yh/show";
		
		VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {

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

	protected void handleSuccessResponse(String response) {
		if (!StringUtils.isEmpty(response)) {
			JsonView jsonView = JSON.parseObject(response, JsonView.class);
			String code = jsonView.getReturnCode();
			if (!"-100".equals(code)) {
				mDialog.stopLoadingDialog();
				Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
			} else {
				try {
					JSONObject object = new JSONObject(jsonView.getData()
							.toString());
					if (object != null) {
						String value = object.getString("ZczbYh");
						// Replaces the empty default record only once parsing succeeds.
						zczbYh = JSON.parseObject(value, ZczbYh.class);
						// putMapValue also calls loadView, so rows are added only after a
						// successful parse; a JSONException skips both and leaves the sections
						// empty.
						putMapValue(zczbYh);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				mDialog.stopLoadingDialog();
			}

		} else {
			mDialog.stopLoadingDialog();
		}
	}

	private void putMapValue(ZczbYh value) {
		String gpType = value.getYhGpType();
		// A null or empty type gives "未挂牌", as does type "0" or YhIsGp "0". YhIsGp is read only
		// when the type is non-empty and not "0", because || short-circuits. Types "1", "2" and
		// any other value all give an empty string; e.g. type "2" with YhIsGp "1" shows a blank
		// value.
		if (!StringUtils.isNotEmpty(gpType)) {
			listValueOne.add("未挂牌");
		} else if (gpType.equals("0") || value.getYhIsGp().equals("0")) {
			listValueOne.add("未挂牌");
		} else if (gpType.equals("1")) {
			listValueOne.add("");
		} else if (gpType.equals("2")) {
			listValueOne.add("");
		} else {
			listValueOne.add("");
		}
		listValueOne.add(value.getYhGpDate());
		listValueOne.add(value.getYhGpUnit());
		listValueOne.add(value.getYhZgUnit());
		listValueOne.add(value.getYhZgZrr());
		String zgType = value.getYhZgType();
		// "1" maps to "是", any other non-empty value to "否", and empty to a blank value.
		if (!StringUtils.isNotEmpty(zgType)) {
			listValueOne.add("");
		} else if (zgType.equals("1")) {
			listValueOne.add("是");
		} else {
			listValueOne.add("否");
		}
		listValueOne.add(value.getYhZgTime());
		listValueOne.add(value.getYhZgZj());

		String YhDw1 = value.getYhDw1();
		// The same rule repeats for all five checks: empty gives blank, "0" gives "否", anything
		// else gives the prefix plus that check's date, e.g. YhDw3 "1" with date d shows "到位落实时间："
		// + d.
		if (!StringUtils.isNotEmpty(YhDw1)) {
			listValueTwo.add("");
		} else if (YhDw1.equals("0")) {
			listValueTwo.add("否");
		} else {
			listValueTwo.add("到位落实时间：" + value.getYhDwDate1());
		}
		String YhDw2 = value.getYhDw2();
		if (!StringUtils.isNotEmpty(YhDw2)) {
			listValueTwo.add("");
		} else if (YhDw2.equals("0")) {
			listValueTwo.add("否");
		} else {
			listValueTwo.add("到位落实时间：" + value.getYhDwDate2());
		}
		String YhDw3 = value.getYhDw3();
		if (!StringUtils.isNotEmpty(YhDw3)) {
			listValueTwo.add("");
		} else if (YhDw3.equals("0")) {
			listValueTwo.add("否");
		} else {
			listValueTwo.add("到位落实时间：" + value.getYhDwDate3());
		}
		String YhDw4 = value.getYhDw4();
		if (!StringUtils.isNotEmpty(YhDw4)) {
			listValueTwo.add("");
		} else if (YhDw4.equals("0")) {
			listValueTwo.add("否");
		} else {
			listValueTwo.add("到位落实时间：" + value.getYhDwDate4());
		}
		String YhDw5 = value.getYhDw5();
		if (!StringUtils.isNotEmpty(YhDw5)) {
			listValueTwo.add("");
		} else if (YhDw5.equals("0")) {
			listValueTwo.add("否");
		} else {
			listValueTwo.add("到位落实时间：" + value.getYhDwDate5());
		}
		listValueTwo.add(value.getYhWcTime());
		
		// The photo path and file value fill indices 6 and 7, matching the last two labels of
		// mLabelsTwo.
		listValueTwo.add(value.getFjZgPath());
		listValueTwo.add(value.getFjZgBg());
		loadView();
	}

	private void loadView() {
		// listValueOne.get(i) relies on putMapValue having added one value per label; fewer would
		// throw IndexOutOfBoundsException.
		for (int i = 0; i < mLabelsOne.length; i++) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.include_bighidden_item, null);
			TextView tvName = (TextView) view
					.findViewById(R.id.include_bighidden_name);
			TextView tvValue = (TextView) view
					.findViewById(R.id.include_bighidden_value);
			tvName.setText(mLabelsOne[i]);
			tvValue.setText(listValueOne.get(i));
			mLinearLayoutOne.addView(view);
		}
		for (int i = 0; i < mLabelsTwo.length; i++) {
			// The photo row is picked by label text, and it reads its value from the same index i
			// in listValueTwo.
			if(mLabelsTwo[i].equals("隐患整改后图片")){
				includeImage(i);
			}else{
				View view = LayoutInflater.from(this).inflate(
						R.layout.include_bighidden_item, null);
				TextView tvName = (TextView) view
						.findViewById(R.id.include_bighidden_name);
				TextView tvValue = (TextView) view
						.findViewById(R.id.include_bighidden_value);
				tvName.setText(mLabelsTwo[i]);
				tvValue.setText(listValueTwo.get(i));
				mLinearLayoutTwo.addView(view);
			}
		}
		// Each includeImage call adds one URL and one ImageView, so both lists have the same size
		// here.
		for (int i = 0; i < mStrZgUri.size(); i++) {
			final int index=i;
			mZgImg.get(index).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent =new Intent();
					intent.setClass(RectifyHiddenMesActivity.this, ImageDisplayActivity.class);
					// index is copied into a final local so the anonymous listener can use the
					// value for this iteration.
					intent.putExtra("uri", mStrZgUri.get(index));
					startActivity(intent);
				}
			});
		}
	}
	private void includeImage(int i){
		View view = LayoutInflater.from(this).inflate(
				R.layout.include_bighidden_imgitem, null);
		TextView tvName = (TextView) view
				.findViewById(R.id.include_bighidden_name);
		ImageView imgValue = (ImageView) view
				.findViewById(R.id.include_bighidden_value);
		tvName.setText(mLabelsTwo[i]);
		// The URL is recorded whether or not the path is empty, keeping it aligned with the
		// ImageView added next; the picture itself loads only when a path exists.
		mStrZgUri.add("http://203.0.113.2:8900/qhdfile/"+listValueTwo.get(i));
		mZgImg.add(imgValue);
		if(StringUtils.isNotEmpty(listValueTwo.get(i))){
			ImageDisplayer.displayImage("http://203.0.113.2:8900/qhdfile/"
					+ listValueTwo.get(i), imgValue);
		}
		mLinearLayoutTwo.addView(view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}

}
