/*
 * Shows the details of one safety system: it renders the name and HTML body of the object passed
 * in the intent, then fetches the same record from the server by id and replaces the text with the
 * server copy. The base activity's hooks build the views in initView and start the request in
 * initData. postRequest sends the call through the Volley queue, and handleSuccessResponse parses
 * the reply. The loading dialog opened before the request is closed on every response or error
 * path.
 */
package com.caldelin.qhdqat.functons.law.activity;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.law.bean.SafetySystem;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * @ClassName: SafetySystemDescActivity
 * @Description: TODO(安全制度详情Activity)
 */
public class SafetySystemDescActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = "SafetySystemDescActivity";
	private TextView mBack;
	private TextView mTitleView;
	private CaldelinLoadingDialog mDialog;// 自定义对话框
	private RequestQueue mRequestQueue;// 用来管理volley的队列
	/**
	 * Set from the intent extra "SafetySystem"; it must be present, because initData reads it
	 * without a null check.
	 */
	private SafetySystem lawDocument;
	
	private TextView mTvTitleName;// 标题名称
	private TextView mTvLawNote;// 标题内容
	
	@Override
	public void setRootView() {
		setContentView(R.layout.activity_law_safetysystem);
	}

	@Override
	public void initView() {
		//标题
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("安全制度详情");
		mTvTitleName = (TextView)findViewById(R.id.tv_law_title_name);
		mTvLawNote = (TextView)findViewById(R.id.tv_law_note);
		
		// The launching screen must put a serializable SafetySystem under exactly this key, or
		// initData fails when it reads the name.
		lawDocument = (SafetySystem)getIntent().getSerializableExtra("SafetySystem");
	}

	@Override
	public void initData() {
		mRequestQueue = Volley.newRequestQueue(this);
		mDialog = new CaldelinLoadingDialog(this);

		// Fills the screen at once from the passed-in copy, so text is visible while the detail
		// request is still running.
		mTvTitleName.setText(lawDocument.getName());
		// The body text is HTML; Html.fromHtml turns it into styled text for the TextView.
		mTvLawNote.setText(Html.fromHtml(lawDocument.getBodyText()));
		
		// Only the id is sent; the server's full record later overwrites both text views in
		// handleSuccessResponse.
		postRequest(lawDocument.getId() + "");
	}
	
	/**
	 * @Title: postRequest
	 * @Description: TODO(post请求)
	 */
	private void postRequest(String id) {
		mDialog.startLoadingDialog();

		try {
			// 设置请求参数
			Map<String, String> param = new HashMap<String, String>();
			param.put("id", id);

			// 要访问的url
			String url = "http://203.0.113.10:9000/qhdcorpmobile//aqpt/safetySystemDetail";

			VolleyUtil.post(mRequestQueue, url, param,
					new VolleyUtil.PostCallback() {
						@Override
						public void onResponse(String response) {
							handleSuccessResponse(response);
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							// Network or server errors reach here; the dialog must still be
							// closed, or it would stay on screen.
							Toast.makeText(SafetySystemDescActivity.this, "登录失败，请检查网络！",
									Toast.LENGTH_LONG).show();
							
							mDialog.stopLoadingDialog();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @Title: handleSuccessResponse
	 * @Description: TODO(返回数据后的处理)
	 * @param response
	 *            返回的数据
	 */
	protected void handleSuccessResponse(String response) {
		if (StringUtils.isEmpty(response)) {
			Log.i(TAG, "获取数据为空!");
			mDialog.stopLoadingDialog();
		} else {
			try {
				JSONObject resultJsonObj = JSON.parseObject(response);
				String result = resultJsonObj.getString("returnCode");
				// A returnCode of "-100" marks success; any other code shows the failure toast and
				// leaves the intent copy on screen.
				if ("-100".equals(result)) {
					// The "data" field holds a JSON object that is parsed again with org.json to
					// pull out the "SafetySystem" entry.
					org.json.JSONObject dataObj = new org.json.JSONObject(resultJsonObj.getString("data"));
	 				String safetySystem = dataObj.getString("SafetySystem");	
	 				if(null != safetySystem){
	 					// 应用详情信息解析
	 					SafetySystem law = JSON.parseObject(safetySystem, SafetySystem.class);
	 					
	 					mTvTitleName.setText(law.getName());
	 					mTvLawNote.setText(Html.fromHtml(law.getBodyText()));
	 				}else{
	 					Toast.makeText(SafetySystemDescActivity.this,"数据获取失败！", Toast.LENGTH_LONG).show();
	 				}
				} else {
					Toast.makeText(SafetySystemDescActivity.this, "数据获取失败！", Toast.LENGTH_LONG)
							.show();
				}

			} catch (Exception e) {
				// A parse failure here is only logged; no toast is shown, and the text from the
				// intent stays on screen.
				e.printStackTrace();
			}
			// Runs after success, a failed code or a caught exception, so the dialog always closes
			// for a non-empty response.
			mDialog.stopLoadingDialog();
		}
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
		// The queue is stopped so queued requests are not dispatched to this finished activity.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}

}
