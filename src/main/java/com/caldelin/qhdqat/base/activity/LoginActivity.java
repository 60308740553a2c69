/*
 * Shows the login screen, checks for an app update, and signs the user in against a server. The
 * framework calls setRootView, initView and initData; initView opens the "userinfo" preferences
 * and the Volley queue before initWidget fills the fields with the saved name and password. The
 * login button checks that a name was entered, posts the name, password and device ID, and passes
 * the reply to handleSuccessResponse. A "-100" return code stores the user in memory and in
 * preferences, then opens MainActivity. The cancel and back buttons both leave for the home screen
 * and end the process.
 */
package com.caldelin.qhdqat.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.app.BaseApplication;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.jzframework.utils.down.ApkUpdateUtil;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.utils.SharedPreferencesUtil;
import com.caldelin.qhdqat.utils.SystemTool;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
	protected static final String tag = "LoginActivity";

	protected static final String recordPwd = "recordpwd";

	/**
	 * Name of the private preferences file whose USERNAME and PASSWORD keys fill the login fields.
	 */
	public static final String fileName = "userinfo";

	protected EditText edit_username; // 用户名编辑框

	protected EditText edit_pwd; // 密码编辑框

	protected Button btn_login, btn_cancel; // 登陆按钮和取消按钮

	protected static final int RecordPwd = Menu.FIRST;

	protected SharedPreferences preference;

	protected String userName;

	protected String userPwd;

	/**
	 * Taken once in initView; changes are only written when saveUserToSharedPrefference commits
	 * them.
	 */
	protected SharedPreferences.Editor editor;

	protected TextView loginInfo_Tv;
	private static final String CODE_NAME = "QHDQAT";
	protected ImageView loginIcon;

	private RequestQueue mRequestQueue;
	/**
	 * Filled in initData and sent as the "mark" parameter; holds the text "null" when no device ID
	 * is returned.
	 */
	private String mIMEI;
	private CaldelinLoadingDialog mDialog;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_login);
		// The update check runs each time the screen is created, right after the layout is set.
		checkVersion(this);
	}

	/**
	 * 验证更新
	 */
	public static void checkVersion(Activity mActivity) {
		// Sends the fixed code name and the installed version name so the update helper can
		// compare them with the server.
		ApkUpdateUtil util = ApkUpdateUtil.getInstance();
		RequestParams params = new RequestParams();
		params.addBodyParameter("codeName", CODE_NAME);
		params.addBodyParameter("versionName", ApkUpdateUtil
				.getCurrentVersionName(mActivity));
		util.checkUpdate(mActivity, params, ApkUpdateUtil.getPath(), false,
				true, false);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The process is ended after the default back handling, so back leaves the whole app, not
		// just this screen.
		extAPK();
	}

	@Override
	public void initView() {
		// Only a warning: the screen still loads and login can still be tried.
		if (!SystemTool.checkNet(this)) {
			Toast.makeText(this, "网络不可用！！！", Toast.LENGTH_SHORT).show();
		}

		// 创建访问文件
		preference = getSharedPreferences(fileName, MODE_PRIVATE);
		editor = preference.edit();
		// One queue per activity, reused by every login attempt.
		mRequestQueue = Volley.newRequestQueue(this);

		// 设置登陆窗口布局
		initWidget();
	}

	@Override
	public void initData() {
		mIMEI = getIMEI();
	}

	// 初始化组件
	protected void initWidget() {
		loginIcon = (ImageView) super.findViewById(R.id.faceImg); // 登陆图像
		loginInfo_Tv = (TextView) findViewById(R.id.login_info); // 登陆信息

		loginIcon.setBackgroundResource(R.drawable.qat_ic_launcher);
		loginInfo_Tv.setVisibility(View.GONE);

		// Empty hook that subclasses can override to change the icon.
		setloginIcon();

		edit_username = (EditText) super.findViewById(R.id.edit_username);
		edit_pwd = (EditText) super.findViewById(R.id.edit_pwd);
		btn_login = (Button) super.findViewById(R.id.btn_login);
		btn_cancel = (Button) super.findViewById(R.id.btn_cancel);

		btn_cancel.setOnClickListener(new CancelButtonClick());
		btn_login.setOnClickListener(new LoginButtonClick());

		// An empty string is the default, so the fields start blank until a login has succeeded.
		String tempUserName = preference.getString("USERNAME", "");
		String tempUserPwd = preference.getString("PASSWORD", "");

		edit_username.setText(tempUserName);
		edit_pwd.setText(tempUserPwd);

	}

	protected void setloginIcon() {
	}

	// 取消按钮单击事件
	protected class CancelButtonClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			extAPK();
		}
	}

	protected void extAPK() {
		// Opens the home screen in a new task, then System.exit ends the process.
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(home);
		System.exit(0);
	}

	// 登陆按钮单击事件
	protected class LoginButtonClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			try {
				userName = new String(edit_username.getText().toString().trim()
						.getBytes(), "UTF-8");
				userPwd = new String(edit_pwd.getText().toString().trim()
						.getBytes(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// login reads both fields again through getUserNameAndPassword before sending
			// anything.
			login();

		}
	}

	// 获取用户名和密码
	private boolean getUserNameAndPassword()
			throws UnsupportedEncodingException {
		// Returns true only when the trimmed user name is not empty; an empty password is allowed.
		// For example, "  " trims to "", so the field shows an error and false is returned.
		boolean flag = false;
		userName = new String(edit_username.getText().toString().trim()
				.getBytes(), "UTF-8");
		userPwd = new String(edit_pwd.getText().toString().trim().getBytes(),
				"UTF-8");
		if (userName == null || "".equals(userName)) {
			edit_username.setError("用户名不能为空");
		} else {
			flag = true;
		}
		return flag;

	}

	// 登录
	private void login() {
		// A new dialog for each attempt, so every stop call below closes the one that was shown.
		mDialog = new CaldelinLoadingDialog(this);
		try {
			// If validation fails, no dialog is shown and no request is sent.
			if (getUserNameAndPassword()) {
				mDialog.startLoadingDialog();
				// 服务器地址
				String url = "http://203.0.113.37:9000/qhdcorpmobile/logon";
				Map<String, String> param = new HashMap<String, String>();
				param.put("userName", userName);
				// The password key is left out when the password is empty, so only userName and
				// mark are posted.
				if (StringUtils.isNotEmpty(userPwd)) {
					param.put("password", userPwd);
				}
				param.put("mark", mIMEI);
				Log.e("------", url + "?userName=" + userName);
				VolleyUtil.post(mRequestQueue, url, param,
						new VolleyUtil.PostCallback() {
							@Override
							public void onResponse(String response) {
								handleSuccessResponse(response);
							}

							@Override
							public void onErrorResponse(VolleyError error) {
								// On a network error the user sees a toast and the dialog is
								// closed; stored data stays as it was.
								Toast.makeText(LoginActivity.this,
										"登录失败,请检查你的网络!", Toast.LENGTH_LONG)
										.show();
								mDialog.stopLoadingDialog();
							}
						});
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the reply as a JsonView; only return code "-100" counts as success. The data text is
	 * parsed twice, once for the moblieUser object and once for sessionId. The user is then built
	 * with fastjson, given the session ID, saved, and MainActivity replaces this screen. Any other
	 * code shows the server's returnInfo text in a toast.
	 */
	private void handleSuccessResponse(String response) {
		if (response != null) {

			try {
				Log.e("登录信息", "" + response);
				JsonView jsonView = com.alibaba.fastjson.JSON.parseObject(
						response, JsonView.class);
				if ("-100".equals(jsonView.getReturnCode())) {
					String corpInfoView = new JSONObject(jsonView.getData()
							.toString()).getJSONObject("moblieUser").toString();
					String sessionId = new JSONObject(jsonView.getData()
							.toString()).get("sessionId").toString();
					com.caldelin.qhdqat.functons.inform.entity.MoblieUser corpInfoView1 = com.alibaba.fastjson.JSON
							.parseObject(corpInfoView,
									com.caldelin.qhdqat.functons.inform.entity.MoblieUser.class);
					// If the moblieUser JSON gives no object, a toast appears and the user stays
					// on the login screen.
					if (corpInfoView1 != null) {
						corpInfoView1.setSessionId(sessionId);
						saveUserToSharedPrefference(corpInfoView1);
						mDialog.stopLoadingDialog();
						startActivity(new Intent(this, MainActivity.class));
						finish();
					} else {
						Toast.makeText(this, "用户信息获取失败！", Toast.LENGTH_LONG)
								.show();
					}
				} else {
					Toast.makeText(this, jsonView.getReturnInfo(),
							Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Closes the dialog for every parsed reply, including error codes and JSON errors; on
			// success it was already closed above.
			mDialog.stopLoadingDialog();
		}
	}

	// 将用户信息保存到shareprefference中
	private void saveUserToSharedPrefference(
			com.caldelin.qhdqat.functons.inform.entity.MoblieUser entity) {
		// AppContext.user keeps the user in memory, while the preferences and the serialized
		// MOBLIEUSER copy keep it after a restart.
		AppContext.user = entity;
		BaseApplication.userName = userName;
		editor.putString("USERNAME", userName);
		editor.putString("PASSWORD", userPwd);
		SharedPreferencesUtil.getInstance(LoginActivity.this)
				.saveSerializable("MOBLIEUSER", entity);
		// commit writes USERNAME and PASSWORD at once, and initWidget reads them back on the next
		// launch.
		editor.commit();
	}

	private String getIMEI() {
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Concatenating with "" turns a null device ID into the string "null", never a null
		// reference.
		String imeistring = tm.getDeviceId();
		return "" + imeistring;
	}
}
