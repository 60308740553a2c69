/*
 * Shows a one-row list, and tapping the row labelled call logs the current app user into the chat
 * service, then opens an outgoing video call on success. A failed login falls back to registering
 * the same account, and the result of that registration is only reported by a toast. Chat
 * callbacks can arrive off the main thread, so each outcome becomes a Message whose arg1 holds one
 * of the URI_ codes, and handler processes it on the main thread. The account name is the fixed
 * prefix plus AppContext.user's id, sent with that user's password, in login, register and video
 * alike.
 */
package com.easemob;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldelin.fmlibrary.ext.util.ToastUtil;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.homepage.adapter.HomePageAdapter;
import com.caldelin.qhdqat.homepage.entity.HomePageItemBean;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.utils.ChatUtil;
import com.easemob.chatuidemo.utils.listener.OnLoginListener;
import com.easemob.chatuidemo.utils.listener.OnRegisterListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CallActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private static final int URI_REGISTER_SUCCESS = 2;
	private static final int URI_REGISTER_ERROR = -2;
	private static final int URI_REGISTER = -1;
	private static final int URI_SUCCESS = 1;

	private Map<String, User> map;

	private TextView mBack;
	private TextView mTitleView;
	private ListView mListView;
	private List<HomePageItemBean> mList;
	private HomePageAdapter mAdapter;

	/**
	 * Created while the activity is constructed on the main thread, so it binds to the main looper
	 * and its callback may show toasts and start activities. Returning false lets Handler's own
	 * handleMessage run as well, and that method does nothing by default.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.arg1) {
			case URI_REGISTER_SUCCESS:
				ToastUtil.showToast(CallActivity.this, "注册成功");
				break;
			case URI_REGISTER_ERROR:
				ToastUtil.showToast(CallActivity.this, "注册失败，请联系管理员");
				break;
			// Any login failure leads to registering the same account. No login is attempted again
			// after registration finishes.
			case URI_REGISTER:
				register();
				break;
			case URI_SUCCESS:
				ToastUtil.showToast(CallActivity.this, "登录成功");
				// The name passed here is built exactly as in login and register, so the call uses
				// the account that was just logged in.
				ChatUtil.video(CallActivity.this, "phd_c_id_" + AppContext.user.getId());
				break;
			}
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dailycheck_main);

		initWidgets();
	}

	protected void initWidgets() {
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);

		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("call");

		mListView = (ListView) findViewById(R.id.listview);

		mList = new ArrayList<HomePageItemBean>();
		mList.add(new HomePageItemBean("call", R.drawable.icon_home_ls));

		mAdapter = new HomePageAdapter(CallActivity.this, mList);
		mListView.setOnItemClickListener(this);
		mListView.setAdapter(mAdapter);

	}

	private void login() {
		ChatUtil.login(CallActivity.this, "phd_c_id_" + AppContext.user.getId(), AppContext.user.getPassword(), false,
				new OnLoginListener() {

					@Override
					public void onSuccess(String msg) {
						// Only arg1 is read by the handler, so the SDK's text in msg is dropped
						// here.
						Message message = new Message();
						message.arg1 = URI_SUCCESS;
						handler.sendMessage(message);
					}

					@Override
					public void onError(String msg) {
						Message message = new Message();
						message.arg1 = URI_REGISTER;
						handler.sendMessage(message);
					}
				});
	}

	private void register() {
		ChatUtil.register(CallActivity.this, "phd_c_id_" + AppContext.user.getId(), AppContext.user.getPassword(), false,
				new OnRegisterListener() {

					@Override
					public void onSuccess(String msg) {
						Message message = new Message();
						// RegisterRunnable reports both success and failure through onSuccess, so
						// the text decides the outcome. Only the exact registration-success string
						// gives URI_REGISTER_SUCCESS, and any other text, including the failure
						// string, gives URI_REGISTER_ERROR.
						if (msg.equals("注册成功")) {
							message.arg1 = URI_REGISTER_SUCCESS;
						} else {
							message.arg1 = URI_REGISTER_ERROR;
						}
						handler.sendMessage(message);
					}

					@Override
					public void onError(String msg) {

					}
				});
	}

	@Override
	public void onClick(View arg0) {

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int postion, long arg3) {
		// Only a row whose item name is exactly "call" starts a login. With the single row built
		// in initWidgets, that row is position 0.
		if (mList.get(postion).getmItemName().equals("call")) {
			login();
		}
	}
}
