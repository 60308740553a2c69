/*
 * Shows the full record of one standard. It takes the object passed in the intent, uses only its
 * id to request the detail from the server, and fills about a dozen text fields from the parsed
 * reply. The flow is initView, then initData, then postRequest, then handleSuccessResponse, with
 * the loading dialog open for the whole request. The fields stay empty until a successful response
 * arrives.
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
import com.caldelin.qhdqat.functons.law.bean.Criterion;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * @ClassName: StandardDescActivity
 * @Description: TODO(标准规范详情)
 */
public class StandardDescActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = "StandardDescActivity";
	private TextView mBack;
	private TextView mTitleView;
	private CaldelinLoadingDialog mDialog;// 自定义对话框
	private RequestQueue mRequestQueue;// 用来管理volley的队列
	/**
	 * Supplies only the id sent to the server; none of its other values are displayed.
	 */
	private Criterion lawDocument;
	
	private TextView mTvTitleName;// 标题名称
	private TextView mTvBzNum;//标准编号
	private TextView mTvDtNum;//代替编号
	private TextView mTvFbDw;//发布单位
	private TextView mTvFbTime;//发布时间
	private TextView mTvJsSmNum;//技术说明编号
	private TextView mTvSxType;//实行类型
	private TextView mTvSSDate;//实施日期
	private TextView mTvCasNo;//CAS号
	private TextView mTvDq;//地区
	private TextView mTvLawNote;// 标题内容
	
	@Override
	public void setRootView() {
		setContentView(R.layout.activity_law_standarddesc);
	}

	@Override
	public void initView() {
		//标题
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("标准规范详情");
		mTvTitleName = (TextView)findViewById(R.id.tv_law_title_name);
		mTvLawNote = (TextView)findViewById(R.id.tv_law_note);
		mTvBzNum = (TextView)findViewById(R.id.tv_standard_num);
		mTvDtNum = (TextView)findViewById(R.id.tv_standard_tdnum);
		mTvFbDw = (TextView)findViewById(R.id.tv_standard_fbdw);
		mTvFbTime = (TextView)findViewById(R.id.tv_standard_fbdate);
		mTvJsSmNum = (TextView)findViewById(R.id.tv_standard_jssmnum);
		mTvSxType = (TextView)findViewById(R.id.tv_standard_sxstype);
		mTvSSDate = (TextView)findViewById(R.id.tv_standard_sstime);
		mTvCasNo = (TextView)findViewById(R.id.tv_standard_casno);
		mTvDq = (TextView)findViewById(R.id.tv_standard_diqu);
		
		// The caller must put a Criterion under the key "Criterion"; initData reads its id without
		// a null check.
		lawDocument = (Criterion)getIntent().getSerializableExtra("Criterion");
	}

	@Override
	public void initData() {
		mRequestQueue = Volley.newRequestQueue(this);
		// onDestroy 中停止该队列
		mDialog = new CaldelinLoadingDialog(this);

		// The id is turned into a string for the form parameter.
		postRequest(lawDocument.getCritID() + "");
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
			String url = "http://203.0.113.10:9000/qhdcorpmobile//aqpt/criterionDetail";

			VolleyUtil.post(mRequestQueue, url, param,
					new VolleyUtil.PostCallback() {
						@Override
						public void onResponse(String response) {
							handleSuccessResponse(response);
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							// On any network error the dialog is closed and the detail fields stay
							// blank.
							Toast.makeText(StandardDescActivity.this, "登录失败，请检查网络！",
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
	 * @param response 	返回的数据
	 */
	protected void handleSuccessResponse(String response) {
		if (StringUtils.isEmpty(response)) {
			Log.i(TAG, "获取数据为空!");
			mDialog.stopLoadingDialog();
		} else {
			try {
				JSONObject resultJsonObj = JSON.parseObject(response);
	 			String result = resultJsonObj.getString("returnCode");
	 			// "-100" is the success code; anything else leaves the fields empty and shows the
	 			// failure toast.
	 			if ("-100".equals(result)) {
	 				// "data" is a JSON string whose "Criterion" entry holds the record, parsed
	 				// again into a Criterion by fastjson.
	 				org.json.JSONObject dataObj = new org.json.JSONObject(resultJsonObj.getString("data"));
	 				String standard = dataObj.getString("Criterion");	
	 				if(null != standard){
	 					// 标准规范信息解析
	 					Criterion law = JSON.parseObject(standard, Criterion.class);
	 					
	 					mTvTitleName.setText(law.getName());
	 					mTvBzNum.setText(law.getDoc_sn());
	 					mTvDtNum.setText(law.getRe_doc_sn());
	 					mTvFbDw.setText(law.getPromulgator());
	 					mTvFbTime.setText(law.getPromulgateDate());
	 					mTvJsSmNum.setText(law.getEffectiveDate());
	 					mTvSxType.setText(law.getDocStatus());
	 					mTvSSDate.setText(law.getEffectiveDate());
	 					mTvCasNo.setText(law.getDocStatus());
	 					// The body text is HTML and is rendered as styled text.
	 					mTvLawNote.setText(Html.fromHtml(law.getBodyText()));
	 					mTvDq.setText(law.getDistrict());
	 				}else{
	 					Toast.makeText(StandardDescActivity.this,"数据获取失败！", Toast.LENGTH_LONG).show();
	 				}
				} else {
					Toast.makeText(StandardDescActivity.this, "数据获取失败！", Toast.LENGTH_LONG)
							.show();
				}

			} catch (JSONException | com.alibaba.fastjson.JSONException e) {
				e.printStackTrace();
				Toast.makeText(StandardDescActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
			}
			// Closes the dialog after success, a failed code or a caught parse error; the
			// empty-response branch closes it separately.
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
		// The queue is stopped before the base class tears down, so no queued request is
		// dispatched afterwards.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

}
