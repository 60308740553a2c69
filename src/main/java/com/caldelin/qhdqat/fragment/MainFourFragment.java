/*
 * Settings tab of the main screen. Each row in its layout either opens another activity or, for
 * reset password, cancel and exit, first asks for confirmation in an AlertDialog and then posts to
 * the server through a Volley queue. postResetPwd and postLogout share that queue and the loading
 * dialog, which initView creates, so initView must run before any click reaches them. A successful
 * reset (return code -100) or a finished cancel request clears the stored login and restarts at
 * LoginActivity, while exit only finishes the host activity. onDestroyView stops the queue.
 */
package com.caldelin.qhdqat.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.fragment.BaseFragment;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.activity.LoginActivity;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.inform.activity.AccountInfoActivity;
import com.caldelin.qhdqat.functons.inform.activity.BindPhoneActivity;
import com.caldelin.qhdqat.functons.inform.activity.SystemSettingActivity;
import com.caldelin.qhdqat.functons.inform.activity.UpdatePasswordActivity;
import com.caldelin.qhdqat.utils.loading.DefaultLoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统设置
 */
public class MainFourFragment extends BaseFragment implements View.OnClickListener{
	
	/**
	 * Created in initView and stopped and set to null in onDestroyView; both server requests are
	 * posted through it.
	 */
	private RequestQueue mRequestQueue;
	/**
	 * Shown before each request is posted and stopped from that request's callbacks.
	 */
	private DefaultLoadingDialog mDialog;
	
	private TextView mTitleTV;
	
	private RelativeLayout mAccountinfoLayout;//账户信息
	private RelativeLayout mPasswordinfoLayout;//密码修改
	private RelativeLayout mSystemResetLayout;//重置密码
	private RelativeLayout mCancelLayout;//注销
	private RelativeLayout mLogoutLayout;//退出	
	
	/**
	 * Type codes passed to postLogout. Its callbacks compare the type with the literal "1", so
	 * only LONGOUT_CANCEL clears the user and returns to login; any other value just finishes the
	 * activity.
	 */
	private String LONGOUT_EXIT="2";
	private String LONGOUT_CANCEL="1";
	
	@Override
	public int setRootViewId() {
		return R.layout.fragment_systemsetting_main;
	}

	@Override
	protected void initView(View rootView) {
		mTitleTV = (TextView) rootView.findViewById(R.id.title_tv);
		mTitleTV.setText(R.string.main_four_systemsetting);
		TextView left_btn_TV = (TextView) rootView.findViewById(R.id.left_btn);
		// The shared title bar's left button is hidden on this screen.
		left_btn_TV.setVisibility(View.GONE);
		initWidget(rootView);
		// The loading dialog and request queue are built after the widgets and must exist before
		// any click reaches postResetPwd or postLogout.
		mDialog = DefaultLoadingDialog.createDialog(getActivity());
		mRequestQueue = Volley.newRequestQueue(getActivity());
	}

	protected void initWidget(View rootView) {
		mAccountinfoLayout=(RelativeLayout)rootView.findViewById(R.id.systemsetting_main_accountinfo);
		mPasswordinfoLayout=(RelativeLayout)rootView.findViewById(R.id.systemsetting_main_password);
		mSystemResetLayout=(RelativeLayout)rootView.findViewById(R.id.systemsetting_main_resetpwd);
		mCancelLayout=(RelativeLayout)rootView.findViewById(R.id.systemsetting_main_cancel);
		mLogoutLayout=(RelativeLayout)rootView.findViewById(R.id.systemsetting_main_logout);
		
		mAccountinfoLayout.setOnClickListener(this);
		mPasswordinfoLayout.setOnClickListener(this);
		mSystemResetLayout.setOnClickListener(this);
		mCancelLayout.setOnClickListener(this);
		mLogoutLayout.setOnClickListener(this);
		// The help and binding rows have no fields; they only get the click listener, and onClick
		// tells them apart by id.
		rootView.findViewById(R.id.systemsetting_main_systemhelp).setOnClickListener(this);
		rootView.findViewById(R.id.systemsetting_main_binding).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One Intent and one dialog builder are made per click; the navigation cases use the
		// intent, and the cancel and exit cases configure the builder.
		Intent intent = new Intent();
		AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity());	
		switch (v.getId()) {
		case R.id.systemsetting_main_accountinfo:
			intent.setClass(getActivity(),
					AccountInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.systemsetting_main_password:
			intent.setClass(getActivity(),
					UpdatePasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.systemsetting_main_systemhelp:
			intent.setClass(getActivity(),
					SystemSettingActivity.class);
			startActivity(intent);
			break;
		case R.id.systemsetting_main_resetpwd:
			onResetPwd();
			break;
		case R.id.systemsetting_main_binding:
			intent.setClass(getActivity(),
					BindPhoneActivity.class);
			startActivity(intent);
			break;
		// Cancel asks for confirmation in a dialog that back or an outside touch cannot close;
		// only the positive button sends LONGOUT_CANCEL, which later clears the saved login.
		case R.id.systemsetting_main_cancel:
			builder.setMessage("确定注销：");
			builder.setCancelable(false);
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
							postLogout(LONGOUT_CANCEL);
						}
					});
			builder.create();
			builder.show();
			break;
		// Exit uses the same confirmation flow but posts LONGOUT_EXIT, whose callbacks finish the
		// host activity instead of clearing the login.
		case R.id.systemsetting_main_logout:
			builder.setMessage("确定退出：");
			builder.setCancelable(false);
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
							dialog.dismiss();
						}
					});
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							postLogout(LONGOUT_EXIT);
						}
					});
			builder.create();
			builder.show();
			break;
		default:
			break;
		}
	}
	
	/**
	 * The button labelled confirm calls postResetPwd; the other button only closes the dialog,
	 * which back or an outside touch cannot dismiss.
	 */
	private void onResetPwd() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("是否重置密码？");
		builder.setCancelable(false);
		builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				postResetPwd();
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create();
		builder.show();
	}
	
	/**
	 * Posts the logged-in user's id; AppContext.user must be non-null here, or getId throws before
	 * the request is sent.
	 */
	private void postResetPwd() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", AppContext.user.getId());
		mDialog.startLoadingDialog();
		VolleyUtil.post(mRequestQueue, "http://203.0.113.1:9000/qhdcorpmobile/resetpwd", params, new VolleyUtil.PostCallback() {
			
			@Override
			public void onResponse(String response) {
				// The body is parsed with fastjson into JsonView. Return code -100 shows the
				// server message and then logs out through clearUserInfo; any other code only
				// shows the message.
				if(response!=null){
					JsonView jsonView = JSON.parseObject(response, JsonView.class);
					if("-100".equals(jsonView.getReturnCode())){
						
						Toast.makeText(getActivity(), jsonView.getReturnInfo(),
								Toast.LENGTH_LONG).show();
						
						clearUserInfo();
						//退出
					}else{
						Toast.makeText(getActivity(), jsonView.getReturnInfo(),
								Toast.LENGTH_LONG).show();
					}
					mDialog.stopLoadingDialog();
				}
			}
			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network or server error only a short toast is shown and the loading dialog
				// is closed; the stored login stays as it was.
				Toast.makeText(getActivity(), "密码修改失败!", Toast.LENGTH_SHORT).show();
				mDialog.stopLoadingDialog();
			}
		});
	}

	/**
	 * Logs the user out locally: it blanks the saved username and password in the private userinfo
	 * preferences, drops the in-memory user and restarts at login. commit writes synchronously, so
	 * the cleared values are stored before the new task starts.
	 */
	private void clearUserInfo() {
		SharedPreferences preference=(SharedPreferences)
				getActivity().getSharedPreferences("userinfo", getActivity().MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putString("USERNAME", null);
		editor.putString("PASSWORD", null);
		editor.commit();
		AppContext.user=null;
		restartApplication();
	}
	private void restartApplication() {
		Intent intent = new Intent();
		intent.setClass(getActivity(),
				LoginActivity.class);
		// NEW_TASK together with CLEAR_TASK removes every activity of the current task, so back
		// cannot return to the logged-in screens.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		getActivity().finish();
	}


	@Override
	protected void initData() {

	}

	@Override
	public void onDestroyView() {
		// The queue is stopped and dropped together with the view; initView creates a new one if
		// the view is built again.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
			mRequestQueue = null;
		}
		super.onDestroyView();
	}
	
	/**
	 * type decides what happens after the server answers. Success and error run the same branch,
	 * so the cancel or exit completes even when the request fails.
	 */
	private void postLogout(final String type){
		String url="http://203.0.113.1:9000/qhdcorpmobile/logout";
		mDialog.startLoadingDialog();
		Map<String,String> paramMap=new HashMap<String, String>();
		// The current user's session id names the session to end; AppContext.user must still be
		// set at this point.
		paramMap.put("sessionId", AppContext.user.getSessionId());

		VolleyUtil.post(mRequestQueue, url, paramMap, new VolleyUtil.PostCallback() {
			@Override
			public void onResponse(String response) {
				mDialog.stopLoadingDialog();
				
				// Type "1" (LONGOUT_CANCEL) clears the saved credentials and restarts at login;
				// any other type, such as "2", logs the host class name and finishes it.
				if(type.equals("1")){
					clearUserInfo();
				}else{
					Log.i("@@@", getActivity().getClass().getCanonicalName());
					getActivity().finish();
				}
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				// Mirrors onResponse, so a failed request still ends in logout or exit.
				mDialog.stopLoadingDialog();
				if(type.equals("1")){
					clearUserInfo();
				}else{
					Log.i("@@@", getActivity().getClass().getCanonicalName());
					getActivity().finish();
				}
			}
		});
		
	}
	
}
