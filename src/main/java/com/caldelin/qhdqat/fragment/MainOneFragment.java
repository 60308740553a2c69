/*
 * Home tab built from eight fixed image tiles. initView finds the views, shows a welcome banner
 * for the current user and registers a broadcast receiver, and initData then points every tile at
 * onClick, which opens one activity per tile id. The receiver updates a count badge from the
 * "number" extra of its broadcast. A background thread posts to handler after six seconds to hide
 * the banner. The receiver registered in initView is unregistered in onDestroyView.
 */
package com.caldelin.qhdqat.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldelin.jzframework.ui.fragment.BaseFragment;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.custom.ZoomImageView;
import com.caldelin.qhdqat.functons.bighidden.activity.BigHiddenHomeActiviity;
import com.caldelin.qhdqat.functons.firmbase.activity.DutyThiningActivity;
import com.caldelin.qhdqat.functons.keepwatch.activity.KeepWatchHomeActivity;
import com.caldelin.qhdqat.functons.law.activity.LawHomeActivity;
import com.caldelin.qhdqat.functons.yjgl.activity.YjglHomeActivity;
import com.caldelin.qhdqat.homepage.activity.DailyCheckMainActivity;
import com.caldelin.qhdqat.homepage.activity.SpecialTaskMainActivity;
import com.caldelin.qhdqat.homepage.activity.TaskYbyhCountActivity;

/**
 * 首页
 */
public class MainOneFragment extends BaseFragment implements View.OnClickListener {

	private TextView mTitleTV;

	private ZoomImageView zViewZcZb;
	private ZoomImageView zViewZxRw;
	private ZoomImageView zViewZdQyXg;
	private ZoomImageView zViewYbHidden;
	private ZoomImageView zViewZdHidden;
	private ZoomImageView zViewYjFirm;
	private ZoomImageView zViewFirmBase;
	private ZoomImageView zViewAqZs;
	/**
	 * Last count received by broadcast. It is empty until one arrives, and the badge is shown only
	 * for a non-empty value other than "0".
	 */
	private String number = "";
	private TextView textView;
	
	private RelativeLayout mRlPurdah;
	private TextView mTvPurdah;
	private MyBroadcastReciver mReceiver;
	
	/**
	 * Bound to the looper of the thread that constructs the fragment, so the message from
	 * ThreadShow is handled there and may touch the banner view; any message hides it.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			mRlPurdah.setVisibility(View.GONE);
		}
	};

	@Override
	public int setRootViewId() {
		return R.layout.fragment_homepage_main;
	}

	@Override
	protected void initView(View rootView) {
		mTitleTV = (TextView) rootView.findViewById(R.id.title_tv);
		mTitleTV.setText(R.string.app_title);
		TextView left_btn_TV = (TextView) rootView.findViewById(R.id.left_btn);
		left_btn_TV.setVisibility(View.GONE);
		
		// 注册广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.abel.action.broadcast");
		mReceiver = new MyBroadcastReciver();
		// Registered on the activity and paired with unregisterReceiver in onDestroyView.
		getActivity().registerReceiver(mReceiver, intentFilter);

		mRlPurdah = (RelativeLayout)rootView.findViewById(R.id.rl_purdah);
		mRlPurdah.setVisibility(View.VISIBLE);
            	
		mTvPurdah = (TextView) rootView.findViewById(R.id.tv_purdah);
		// If the user or any of its getters fails, the exception is caught, the banner is hidden
		// at once and no timer thread is started.
		try {
			mTvPurdah.setText("欢迎您："+AppContext.user.getName()+"  "+AppContext.user.getPositionName()+" （"+AppContext.user.getCorpName()+"）");
			// 欢迎栏六秒后隐藏
			new Thread(new ThreadShow()).start();
		} catch (Exception e) {
			e.printStackTrace();
			mRlPurdah.setVisibility(View.GONE);
		}

		zViewZcZb = (ZoomImageView) rootView
				.findViewById(R.id.zoomImageView_zczb);
		zViewZxRw = (ZoomImageView) rootView
				.findViewById(R.id.zoomImageView_zxrw);
		zViewZdQyXg = (ZoomImageView) rootView
				.findViewById(R.id.zoomImageView_zdqyjc);
		zViewYbHidden = (ZoomImageView) rootView
				.findViewById(R.id.zoomImageView_ybyhgl);
		zViewZdHidden = (ZoomImageView) rootView
				.findViewById(R.id.zoomImageView_zdyhgl);
		zViewYjFirm = (ZoomImageView) rootView
				.findViewById(R.id.zoomImageView_qyyjgl);
		zViewFirmBase = (ZoomImageView) rootView
				.findViewById(R.id.ZoomImageView_gwzrz);
		zViewAqZs = (ZoomImageView) rootView
				.findViewById(R.id.ZoomImageView_aqzs);
		textView = (TextView) rootView.findViewById(R.id.homepage_item_num);
		// On first creation number is empty, so the badge keeps the visibility from its layout; a
		// value kept from an earlier broadcast is applied when the view is rebuilt.
		if (StringUtils.isNotEmpty(number)) {
			if (!number.equals("0")) {
				textView.setText(number);
				textView.setVisibility(View.VISIBLE);
			} else {
				textView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void initData() {
		// Every tile shares this fragment as its listener; onClick tells them apart by view id.
		zViewZcZb.setOnClickListener(this);
		zViewZxRw.setOnClickListener(this);
		zViewZdQyXg.setOnClickListener(this);
		zViewYbHidden.setOnClickListener(this);
		zViewZdHidden.setOnClickListener(this);
		zViewYjFirm.setOnClickListener(this);
		zViewFirmBase.setOnClickListener(this);
		zViewAqZs.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Each tile id maps to one activity; ids not listed fall through and do nothing.
		switch (v.getId()) {
		case R.id.zoomImageView_zczb:
			intent.setClass(getActivity(), DailyCheckMainActivity.class);
			startActivity(intent);
			break;
		case R.id.zoomImageView_zdyhgl:
			intent.setClass(getActivity(), BigHiddenHomeActiviity.class);
			startActivity(intent);
			break;
		case R.id.ZoomImageView_gwzrz:
			intent.setClass(getActivity(), DutyThiningActivity.class);
			startActivity(intent);
			break;
		case R.id.zoomImageView_zxrw:// 专项任务
			intent.setClass(getActivity(), SpecialTaskMainActivity.class);
			startActivity(intent);
			break;
		case R.id.zoomImageView_zdqyjc:// 重点区域检查
			intent.setClass(getActivity(), KeepWatchHomeActivity.class);
			startActivity(intent);
			break;
		case R.id.zoomImageView_ybyhgl:// 一般隐患管理
			intent.setClass(getActivity(), TaskYbyhCountActivity.class);
			startActivity(intent);
			break;
		case R.id.ZoomImageView_aqzs:// 法律法规
			intent.setClass(getActivity(), LawHomeActivity.class);
			startActivity(intent);

			break;
		case R.id.zoomImageView_qyyjgl:// 企业应急管理
			intent.setClass(getActivity(), YjglHomeActivity.class);
			startActivity(intent);
			break;
		default:
			break;

		}
	}

	@Override
	public void onDestroyView() {
		if (mReceiver != null) {
			getActivity().unregisterReceiver(mReceiver);
			mReceiver = null;
		}
		super.onDestroyView();
	}

	// 接收数量广播
	private class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 接收广播
			if (intent.getAction().equals("cn.abel.action.broadcast")) {
				// The text is always set, and a null extra shows as "null" through the
				// concatenation. Visibility changes only for a non-empty value: "0" hides the
				// badge, and anything else shows it.
				number = intent.getStringExtra("number");
				textView.setText(number + "");
				if (StringUtils.isNotEmpty(number)) {
					if (!number.equals("0")) {

						textView.setVisibility(View.VISIBLE);
					} else {
						textView.setVisibility(View.GONE);
					}
				}
			}
		}
	}
	
	/**
	 * Sleeps six seconds and then sends one empty message to handler to hide the banner. Any
	 * exception, including an interrupt, ends the loop without sending.
	 */
	class ThreadShow implements Runnable{
		public void run() {
			while (true) {
				try {
					Thread.sleep(6000);
					Message msg = new Message();
					handler.sendMessage(msg);
					break;
				} catch (Exception e) {
					break;
					
				}
			}
		}
	}

}
