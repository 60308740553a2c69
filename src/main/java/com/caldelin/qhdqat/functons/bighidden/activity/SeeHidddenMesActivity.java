/*
 * Shows the details of one hazard record. initView reads the record id from the launching intent,
 * initData posts it to the server, and the reply is parsed into a ZczbYh whose fields are
 * flattened into listValue. loadView then builds one row per entry of mLabels, reading listValue
 * at the same index, so the two lists must stay aligned. Image rows record their full URLs and
 * ImageViews in parallel lists, which later get tap-to-enlarge listeners. File rows download to a
 * folder under /sdcard and then open the saved file.
 */
package com.caldelin.qhdqat.functons.bighidden.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.caldelin.qhdqat.utils.CallPhoneUtils;
import com.caldelin.qhdqat.utils.OpenFileUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SeeHidddenMesActivity extends BaseActivity implements OnClickListener {

	private TextView mBack, mTitleView;
	private LinearLayout mLinearLayout;// 信息布局内容
	private CaldelinLoadingDialog mDialog;

	/**
	 * Sixteen labels in display order; listValue and the image lists are matched to them by
	 * position.
	 */
	private final String[] mLabels = new String[] { "隐患描述", "隐患地点", "隐患来源", "发现日期", "隐患级别", "隐患形成详细原因", "影响范围及危害后果",
			"现场整改方案及措施", "整改期限", "隐患整改情况", "整改责任人", "责任人联系方式", "隐患图片", "隐患报告", "隐患整改后图片", "隐患整改文件" };
	/**
	 * Filled only by putMapValue, with one entry per label, before loadView reads it.
	 */
	private List<String> listValue = new ArrayList<String>();
	private ZczbYh zczbYh = new ZczbYh();
	/**
	 * Full URLs, filled in the same step as mImg so that listener j opens URL j.
	 */
	private List<String> mStrUri = new ArrayList<String>();// 隐患原图
	private List<String> mStrZgUri = new ArrayList<String>();// 隐患整改后图
	private List<ImageView> mImg = new ArrayList<ImageView>();
	private List<ImageView> mZgImg = new ArrayList<ImageView>();
	private RequestQueue mRequestQueue;
	/**
	 * Set while rows are built and read when the contact row is tapped, so the call uses whatever
	 * the field holds at click time.
	 */
	private String phone = "";
	private String id;
	private HttpUtils mHttpUtils;
	private String mFjBg;//报告文件地址
	private String type;
	private String mFjZgBg;//整改文件
	
	private void loadView(){
		
		for(int i = 0;i<mLabels.length;i++){
			// Image labels use their own layout and skip the text row below.
			if(mLabels[i].equals("隐患图片")){
				includeImage(i);
				continue;
			}
			if(mLabels[i].equals("隐患整改后图片")){
				includeImageLlater(i);
				continue;
			}
			View childView = LayoutInflater.from(this).inflate(R.layout.include_bighidden_item, null);
			TextView tvName = (TextView) childView.findViewById(R.id.include_bighidden_name);
			TextView tvValue = (TextView) childView.findViewById(R.id.include_bighidden_value);
			tvName.setText(mLabels[i]);
			// Index i relies on putMapValue having added exactly one value per label.
			tvValue.setText(listValue.get(i));
			
			if(mLabels[i].equals("责任人联系方式")){
				phone = listValue.get(i);
				final Color color = new Color();
				tvValue.setTextColor(Color.BLUE);
				tvValue.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						new CallPhoneUtils(SeeHidddenMesActivity.this, phone);
					}
				});
			}
			if(mLabels[i].equals("隐患报告")){
				// The row's displayed title becomes the local file name of the download.
				fileLoad(tvValue,mFjBg,tvValue.getText().toString());
			}
			if(mLabels[i].equals("隐患整改文件")){
				fileLoad(tvValue,mFjZgBg,tvValue.getText().toString());
			}
			
			mLinearLayout.addView(childView);
		}
		// The copy j is needed because the anonymous listener can only capture a final variable;
		// mImg and mStrUri grow together, so index j picks a matching pair.
		for (int i = 0;i<mStrUri.size();i++){
			final int j = i;
			mImg.get(j).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(SeeHidddenMesActivity.this, ImageDisplayActivity.class);
					intent.putExtra("uri", mStrUri.get(j));
					startActivity(intent);
				}
			});
		}
		for (int i = 0;i<mStrZgUri.size();i++){
			final int j = i;
			mZgImg.get(j).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(SeeHidddenMesActivity.this, ImageDisplayActivity.class);
					intent.putExtra("uri", mStrZgUri.get(j));
					startActivity(intent);
				}
			});
		}
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_bighidden_seemes);
	}

	@Override
	public void initView() {
		// getExtras() returns null when the intent has no extras, so the caller must supply them.
		this.id = getIntent().getExtras().getString("id");
		this.type = getIntent().getExtras().getString("type");
		mHttpUtils = new HttpUtils();
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("隐患详情");
		mLinearLayout = (LinearLayout) findViewById(R.id.linear_seemes);

	}

	@Override
	public void initData() {
		// The queue exists before postRequest uses it and is stopped in onDestroy.
		mRequestQueue = Volley.newRequestQueue(this);
		postRequest();
	}

	private void postRequest() {
		// A new dialog is created for each request, and every response path below stops it.
		mDialog = new CaldelinLoadingDialog(this);
		mDialog.startLoadingDialog();
		Map<String, String> param = new HashMap<String, String>();
		
		param.put("id", this.id);
		param.put("type", "1");
		String url = "http://203.0.113.1:9000/qhdcorpmobile//wcl/big/yh/show";
		VolleyUtil.post(mRequestQueue, url, param,
				new VolleyUtil.PostCallback() {
					@Override
					public void onResponse(String response) {
						// Volley delivers this on the main thread, so building views from here is
						// allowed.
						handleSuccessResponse(response);
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						mDialog.stopLoadingDialog();
					}
				});
	}

	protected void handleSuccessResponse(String response) {
		if(StringUtils.isEmpty(response)){
			mDialog.stopLoadingDialog();
			return;
		}
		JsonView jsonView = JSON.parseObject(response, JsonView.class);
		String code = jsonView.getReturnCode();
		// Only the return code "-100" counts as success; any other code shows a toast and builds
		// no rows.
		if (!"-100".equals(code)) {
			mDialog.stopLoadingDialog();
			Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
			return;
		}
		try {
			JSONObject object = new JSONObject(jsonView.getData()
					.toString());
			if(object != null){
				// The record sits under the key "ZczbYh"; if the key is absent, getString throws
				// JSONException, which is logged and leaves the screen empty.
				String value = object.getString("ZczbYh");
				zczbYh = JSON.parseObject(value, ZczbYh.class);
				putMapValue(zczbYh);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mDialog.stopLoadingDialog();
	}

	private void putMapValue(ZczbYh zczbYh) {
		
		// These adds must follow the order of mLabels exactly, since loadView indexes both lists
		// by the same i.
		listValue.add(zczbYh.getYhQk());
		listValue.add(zczbYh.getYhAdds());
		String come = zczbYh.getSourceName();
		listValue.add(come);
		listValue.add(zczbYh.getYhFxTime());
		// Type "1" shows as a general hazard; any other value, including null, shows as a major
		// hazard.
		listValue.add("1".equals(zczbYh.getYhType()) ? "一般隐患"
				: "重大隐患");
		
		listValue.add(zczbYh.getYhXcyy());
		listValue.add(zczbYh.getYhYxfw());
		listValue.add(zczbYh.getYhJkcs());
		listValue.add(zczbYh.getYhZgTime());
		String yhIsZg = zczbYh.getYhIsZg();
		// A null or empty status adds an empty string; codes 1, 2 and 3 map to not rectified, in
		// progress and rectified.
		if(!StringUtils.isNotEmpty(yhIsZg)){
			listValue.add("");
		} else if (yhIsZg.equals("1")) {
			listValue.add("未整改");
		} else if (yhIsZg.equals("2")) {
			listValue.add("整改中");
		} else if (yhIsZg.equals("3")) {
			listValue.add("已整改");
		}
		
		listValue.add(zczbYh.getYhZgZrr());
		listValue.add(zczbYh.getYhZrrTel());
		listValue.add(zczbYh.getFjPath());
		listValue.add(zczbYh.getFjBgTitle());
		listValue.add(zczbYh.getFjZgPath());
		listValue.add(zczbYh.getFjZgBgTitle());
		this.mFjBg = "http://203.0.113.2:8900/qhdfile/"+zczbYh.getFjBg();
		this.mFjZgBg = "http://203.0.113.2:8900/qhdfile/"+zczbYh.getFjZgBg();
		
		// Rows are built only after every value is in place.
		loadView();
	}
	
	private void fileLoad(TextView tvValue, final String mFildUrl,final String title){
		final Color color = new Color();
		tvValue.setTextColor(Color.BLUE);
		tvValue.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The check runs on each click, before any download starts.
				File baseDir = new File("/sdcard/qhdzat/");
				File target = new File(baseDir, title);
				// Rejects titles that resolve outside the folder; for example, "../x.pdf"
				// canonicalizes to /sdcard/x.pdf, which lacks the /sdcard/qhdzat/ prefix.
				if(!isInsideFolder(baseDir, target)){
					Toast.makeText(SeeHidddenMesActivity.this, "加载失败！", Toast.LENGTH_LONG).show();
					return;
				}
				mHttpUtils.download(mFildUrl, target.getPath(), new RequestCallBack<File>() {
					@Override
					public void onSuccess(ResponseInfo<File> arg0) {
						// Opens the saved file by its local path.
						OpenFileUtils.openFile(SeeHidddenMesActivity.this, arg0.result.getPath());
					}
					
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Toast.makeText(SeeHidddenMesActivity.this, "加载失败！", Toast.LENGTH_LONG).show();
					}
				});
			}
		});
	}
	
	private static boolean isInsideFolder(File base, File target){
		try {
			String basePath = base.getCanonicalPath();
			// Appending the separator stops a sibling such as /sdcard/qhdzat2/a from passing the
			// prefix test, and makes the base folder itself fail.
			return target.getCanonicalPath().startsWith(basePath + File.separator);
		} catch (IOException e) {
			// A path that cannot be resolved is treated as outside.
			return false;
		}
	}
	
	private void includeImageLlater(int i){
		View childView = LayoutInflater.from(this).inflate(R.layout.include_bighidden_imgitem, null);
		TextView tvName = (TextView) childView.findViewById(R.id.include_bighidden_name);
		ImageView imgValue = (ImageView) childView.findViewById(R.id.include_bighidden_value);
		tvName.setText(mLabels[i]);
		// The picture loads only when a path exists, but the URL and view are recorded either way
		// so indexes stay aligned with the listener loop in loadView.
		if(StringUtils.isNotEmpty(listValue.get(i))){
			ImageDisplayer.displayImage("http://203.0.113.2:8900/qhdfile/"+listValue.get(i), imgValue);
		}
		mStrZgUri.add("http://203.0.113.2:8900/qhdfile/"+listValue.get(i));
		mZgImg.add(imgValue);
		mLinearLayout.addView(childView);
	}
	private void includeImage(int i){
		View childView = LayoutInflater.from(this).inflate(R.layout.include_bighidden_imgitem, null);
		TextView tvName = (TextView) childView.findViewById(R.id.include_bighidden_name);
		ImageView imgValue = (ImageView) childView.findViewById(R.id.include_bighidden_value);
		tvName.setText(mLabels[i]);
		
		if(StringUtils.isNotEmpty(listValue.get(i))){
			ImageDisplayer.displayImage("http://203.0.113.2:8900/qhdfile/"+listValue.get(i), imgValue);
		}
		mStrUri.add("http://203.0.113.2:8900/qhdfile/"+listValue.get(i));
		mImg.add(imgValue);
		mLinearLayout.addView(childView);
	}
	
	@Override
	protected void onDestroy() {
		// The queue is null if initData never ran; stopping it halts the queue's dispatchers.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back button closes the screen.
		case R.id.left_btn:
			finish();
			break;
		default:
			break;
		}
	}

}
