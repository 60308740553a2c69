/*
 * Lets the user enter a post name and its responsibility text and posts them as a new record for
 * the current user's company. onClick reads both fields and calls saveData, which shows a loading
 * dialog and sends the request; handleSuccessResponse closes the dialog and reports failure codes
 * with a toast. The screen stays open after a successful save.
 */
package com.caldelin.qhdqat.functons.firmbase.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DutyThiningSaveActivity extends Activity implements
		View.OnClickListener {

	private TextView mBack;
	private TextView mTitleView;
	private CaldelinLoadingDialog mDialog;
	private RequestQueue mRequestQueue;

	private EditText mEdGz;
	private EditText mEdTx;
	private Button mBtnSave;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dutythining_save);
		initView();
	}

	private void initView() {
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("添加企业责任体系");

		mEdGz = (EditText) findViewById(R.id.Et_dutything_gz);
		mEdTx = (EditText) findViewById(R.id.Et_dutything_tx);

		mBtnSave = (Button) findViewById(R.id.dutythining_save);
		mBtnSave.setOnClickListener(this);

		mRequestQueue = Volley.newRequestQueue(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.dutythining_save:
			// Both texts are sent as typed, empty ones included.
			String name = mEdGz.getText().toString();
			String dutySystem = mEdTx.getText().toString();
			saveData(name, dutySystem);
			break;
		default:
			break;
		}
	}

	private void saveData(String name, String dutySystem) {
		mDialog = new CaldelinLoadingDialog(this);
		mDialog.startLoadingDialog();

		Map<String, String> map = new HashMap<String, String>();
		// The form keys "name" and "dutySystem" match the CorpResponSystem fields that the list
		// and detail screens display.
		map.put("name", name);
		map.put("dutySystem", dutySystem);

		// The path is keyed by the signed-in user's corp id from AppContext, the same path the
		// list screen fetches pages from.
		String url = "http://203.0.113.10:9000/qhdcorpmobile//corp_basic_info/responlist/"
				+ AppContext.user.getCorpId();
		VolleyUtil.post(mRequestQueue, url, map, new VolleyUtil.PostCallback() {

			@Override
			public void onResponse(String response) {
				handleSuccessResponse(response);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// A network error closes the dialog and shows a save-failed toast; the entered
				// text stays in the fields.
				mDialog.stopLoadingDialog();
				Toast.makeText(DutyThiningSaveActivity.this, "保存失败！",
						Toast.LENGTH_LONG).show();
			}
		});

	}

	protected void handleSuccessResponse(String response) {
		// An empty response closes the dialog with no message to the user.
		if (StringUtils.isEmpty(response)) {
			mDialog.stopLoadingDialog();
			return;
		}
		JsonView jsonView = JSON.parseObject(response, JsonView.class);
		String code = jsonView.getReturnCode();
		// On "-100" the "CorpResponSystem" value is read but not kept; if the key is absent the
		// JSONException is only logged, and the dialog closes either way.
		if ("-100".equals(code)) {
			try {
				JSONObject obj = new JSONObject(jsonView.getData().toString());
				if (obj != null) {
					obj.getString("CorpResponSystem");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mDialog.stopLoadingDialog();
		} else {
			mDialog.stopLoadingDialog();
			// Other return codes show the data-fetch-failed text, not the save-failed text used
			// for network errors.
			Toast.makeText(DutyThiningSaveActivity.this, "数据获取失败！",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy() {
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
}
