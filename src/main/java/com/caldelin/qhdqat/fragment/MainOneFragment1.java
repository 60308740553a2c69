/*
 * Grid-based home tab. initView shows the welcome banner, registers a count broadcast receiver,
 * fills list with six FunEnum entries and binds list to the GridView through MainGridViewAdapter.
 * A tap looks up the tapped entry's function name and starts the matching activity. A background
 * thread posts to handler every six seconds to hide the banner. onDestroyView interrupts that
 * thread, removes pending messages and unregisters the receiver.
 */
package com.caldelin.qhdqat.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldelin.jzframework.ui.fragment.BaseFragment;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.activity.GgtzActivty;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.FunEnum;
import com.caldelin.qhdqat.fragment.adapter.MainGridViewAdapter;
import com.caldelin.qhdqat.functons.bighidden.activity.BigHiddenHomeActiviity;
import com.caldelin.qhdqat.functons.fxfb.activtiy.FxfbMainActivity;
import com.caldelin.qhdqat.functons.fxtz.activity.FxtzMainActicity;
import com.caldelin.qhdqat.functons.keepwatch.activity.KeepWatchHomeActivity;
import com.caldelin.qhdqat.functons.yjgl.activity.YjglPlanActivity;
import com.caldelin.qhdqat.homepage.activity.DailyCheckMainActivity;
import com.caldelin.qhdqat.homepage.activity.GeneralHazardManageActivity;
import com.caldelin.qhdqat.homepage.activity.SpecialTaskMainActivity;

import java.util.ArrayList;

/**
 * 首页
 */
public class MainOneFragment1 extends BaseFragment implements AdapterView.OnItemClickListener {

	private TextView mTitleTV;
	private GridView gridView;
	
	private RelativeLayout mRlPurdah;
	private TextView mTvPurdah;
	
	/**
	 * Backing data of the grid. Grid positions map one to one onto its indices, and the order set
	 * by initClass is the tile order.
	 */
	private ArrayList<FunEnum> list = new ArrayList<FunEnum>();
	private String number = "";
	private MyBroadcastReciver mReceiver;
	/**
	 * Kept so onDestroyView can interrupt it; it is null when building the welcome text failed.
	 */
	private Thread mShowThread;
	
	/**
	 * Bound to the looper of the thread that constructs the fragment; every message it handles
	 * hides the banner.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			mRlPurdah.setVisibility(View.GONE);
		}
	};

	@Override
	public int setRootViewId() {
		return R.layout.fragment_homepage_main1;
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
		getActivity().registerReceiver(mReceiver, intentFilter);

		mRlPurdah = (RelativeLayout)rootView.findViewById(R.id.rl_purdah);
		mRlPurdah.setVisibility(View.VISIBLE);
            	
		mTvPurdah = (TextView) rootView.findViewById(R.id.tv_purdah);
		// A failure while building the welcome text hides the banner at once and leaves
		// mShowThread null.
		try {
			mTvPurdah.setText("欢迎您："+AppContext.user.getName()+"  "+AppContext.user.getPositionName()+" （"+AppContext.user.getCorpName()+"）");
			mShowThread = new Thread(new ThreadShow());
			mShowThread.start();
		} catch (Exception e) {
			e.printStackTrace();
			mRlPurdah.setVisibility(View.GONE);
		}
		
		// The list is filled before the adapter is created from it.
		initClass();
		gridView = (GridView) rootView.findViewById(R.id.fragment_home_gv);
		MainGridViewAdapter adapter = new MainGridViewAdapter(
				getActivity(), list);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		
	}
	
	private  void initClass(){
		// Cleared first so a rebuilt view does not append a second copy of the six entries.
		list.clear();
		FunEnum fxtz=new FunEnum("风险台账", R.drawable.icon_main_fxtz);
		FunEnum fxfb=new FunEnum("风险分布", R.drawable.icon_main_fxfb);
		FunEnum zczb=new FunEnum("自查自报", R.drawable.main_zczb);
		final FunEnum ybyhgl=new FunEnum("一般隐患管理", R.drawable.main_corpinfo);
		FunEnum zdyhgl=new FunEnum("重大隐患管理", R.drawable.main_law);
		FunEnum ggtz = new FunEnum("公告通知", R.drawable.icon_main_ggtz);
		
		list.add(fxtz);
		list.add(fxfb);
		list.add(zczb);
		list.add(ybyhgl);
		list.add(zdyhgl);
		list.add(ggtz);
	}
	
	@Override
	protected void initData() {
		
	}

	@Override
	public void onDestroyView() {
		if (mReceiver != null) {
			getActivity().unregisterReceiver(mReceiver);
			mReceiver = null;
		}
		if (mShowThread != null) {
			mShowThread.interrupt();
			mShowThread = null;
		}
		// Drops a hide message that is already queued, so it is not handled after the view is
		// gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}
	
	// 接收数量广播
	private class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 接收广播
			if (intent.getAction().equals("cn.abel.action.broadcast")) {
				try {
					// Stores the broadcast's "number" extra, falling back to empty if reading it
					// throws.
					number = intent.getStringExtra("number");
				} catch (Exception e) {
					e.printStackTrace();
					number = "";
				}
			}
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is made one-based here and shifted back in setClickListener. For example,
		// tapping the third tile passes 3 and reads list index 2, the 自查自报 entry.
		setClickListener(position + 1);
		
	}
	
	/**
	 * Matches on the entry's display name, so each name compared here must equal the one given in
	 * initClass. An entry whose name matches no branch starts nothing.
	 */
	private void setClickListener(int position) {
		Intent intent = new Intent();
		if (list.get((position - 1)).getFunName().equals("自查自报")) {
			intent.setClass(getActivity(), DailyCheckMainActivity.class);
			startActivity(intent);
		} else if (list.get((position - 1)).getFunName().equals("专项任务")) {
			intent.setClass(getActivity(), SpecialTaskMainActivity.class);
			startActivity(intent);
		} else if (list.get((position - 1)).getFunName().equals("重点区域检查")) {
			intent.setClass(getActivity(), KeepWatchHomeActivity.class);
			startActivity(intent);
		} else if (list.get((position - 1)).getFunName().equals("一般隐患管理")) {
			intent.setClass(getActivity(), GeneralHazardManageActivity.class);
			startActivity(intent);
		} else if (list.get((position - 1)).getFunName().equals("重大隐患管理")) {
			intent.setClass(getActivity(), BigHiddenHomeActiviity.class);
			startActivity(intent);
		} else if (list.get((position - 1)).getFunName().equals("企业应急预案")) {// 企业应急预案
			intent.setClass(getActivity(), YjglPlanActivity.class);
			startActivity(intent);
		} else if (list.get((position - 1)).getFunName().equals("公告通知")) {
			intent.setClass(getActivity(), GgtzActivty.class);
			startActivity(intent);
		} else if (list.get((position - 1)).getFunName().equals("风险台账")) {
			intent.setClass(getActivity(), FxtzMainActicity.class);
			startActivity(intent);
		}else if (list.get((position - 1)).getFunName().equals("风险分布")) {
			intent.setClass(getActivity(), FxfbMainActivity.class);
			startActivity(intent);
		}
	}
	
	
	
	/**
	 * Loops, sending an empty message every six seconds, and each message hides the banner again.
	 * An interrupt during the sleep, sent from onDestroyView, ends the thread.
	 */
	class ThreadShow implements Runnable{
		public void run() {
			while (true) {
				try {
					Thread.sleep(6000);
					Message msg = new Message();
					handler.sendMessage(msg);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

}
