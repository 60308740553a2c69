/*
 * Occupational-disease browser: a sliding menu lists types, a pull-to-refresh list shows diseases,
 * and a search box filters them by name. onCreate starts two worker threads, one loading types and
 * one loading diseases, and each posts a coded Message to handler. handleMessage runs on the main
 * thread, fills typeList or diseaseList in place and notifies that list's adapter. tmepList keeps
 * the last loaded result, so the search can filter and restore it without a new query.
 */
package aqpt.offlinedata.module.occdisease;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import aqpt.offlinedata.BaseActivity;
import aqpt.offlinedata.custom.handler.CustomHandler;
import com.caldelin.qhdqat.widget.ClearEditText;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.module.occdisease.adapter.OccDiseaseListAdapter;
import aqpt.offlinedata.module.occdisease.adapter.OccDiseaseTypeListAdapter;
import aqpt.offlinedata.module.occdisease.bean.AqptOccDisease;
import aqpt.offlinedata.module.occdisease.bean.AqptOccDiseaseType;
import aqpt.offlinedata.utils.DialogUtils;

import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;
import com.caldelin.jyofflinedata.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:职业病查询。侧边菜单为职业病类型，列表为该类型的职业病，搜索框按名称筛选，点击查看详情
 */
public class OccDiseaseActivity extends BaseActivity implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener {
	private SlidingMenu menu;
	private XListView content_lv;
	private ListView menuList;
	private Button btMenu;

	private ClearEditText clearEt;

	private OccDiseaseListAdapter adapter;
	private OccDiseaseTypeListAdapter typeAdapter;
	/**
	 * Both lists are given by reference to their adapters; they are only changed in place,
	 * followed by notifyDataSetChanged.
	 */
	private ArrayList<AqptOccDiseaseType> typeList = new ArrayList<AqptOccDiseaseType>();
	private ArrayList<AqptOccDisease> diseaseList = new ArrayList<AqptOccDisease>();

	private String keyWord;
	/** 最近一次查询的全部结果，搜索在其中筛选 */
	private List<AqptOccDisease> tmepList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aqpt_activity_occdisease);
		initView();
		initSlidingMenu();
		initScrollView();
		// The type load runs in parallel with the disease load below, and both report through
		// handler.
		new Thread(new LoadDiseaseTypeDate()).start();

		// 首次加载及下拉刷新都查询全部类型（0）
		getDiseaseData(0);
	}

	private void initView() {
		setTitle("职业病");

		clearEt = (ClearEditText) findViewById(R.id.occdisease_search_et);
		clearEt.addTextChangedListener(new QureyTextSwitcher());

		btMenu = (Button) findViewById(R.id.aqpt_left_bt);
		btMenu.setBackgroundResource(R.drawable.aqpt_menu_bt_selector);
		btMenu.setVisibility(View.VISIBLE);
		btMenu.setOnClickListener(new MenuOnClickListener());

		content_lv = (XListView) findViewById(R.id.xlistview);
		content_lv.setOnItemClickListener(this);
		content_lv.setPadding(8, 0, 8, 0);
		content_lv.setDividerHeight(8);
		// Paging is off because the DAO returns a whole type at once; only pull-down refresh is
		// wired.
		content_lv.setPullLoadEnable(false);
		content_lv.setPullRefreshEnable(true);
		content_lv.setXListViewListener(this);

		adapter = new OccDiseaseListAdapter(diseaseList, this);
		content_lv.setAdapter(adapter);
	}

	private void initSlidingMenu() {
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		menu.setShadowWidthRes(R.dimen.aqpt_space_1);
		menu.setShadowDrawable(R.drawable.aqpt_shadow);
		menu.setBehindOffsetRes(R.dimen.aqpt_space_60);
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(R.layout.aqpt_menu_standard);
		// 菜单开始时打开，职业病加载成功（2）后关闭
		menu.showMenu();

		TextView title = (TextView) findViewById(R.id.aqpt_menu_title);
		title.setText("职业病类型");

		Button menuLeftBtn = (Button) findViewById(R.id.aqpt_menu_left_bt);
		menuLeftBtn.setVisibility(View.VISIBLE);
		// The menu header's button goes through onClick below, which finishes the activity.
		menuLeftBtn.setOnClickListener(this);
		menuLeftBtn.setBackgroundDrawable(new BitmapDrawable(getResources()));
		menuLeftBtn.setText("返回");
	}

	private void initScrollView() {
		menuList = (ListView) findViewById(R.id.public_listview);
		menuList.setOnItemClickListener(this);

		typeAdapter = new OccDiseaseTypeListAdapter(this, typeList);
		menuList.setAdapter(typeAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 菜单和职业病列表共用此监听，按控件id区分
		if (parent.getId() == R.id.public_listview) {
			// The menu is a plain ListView with no header row, so position indexes typeList
			// directly.
			getDiseaseData(typeList.get(position).getId());
		} else if (parent.getId() == R.id.xlistview) {
			// XListView的第0行是刷新头
			AqptOccDisease disease = diseaseList.get(position - 1);
			new AlertDialog.Builder(this).setTitle(disease.getName())
					.setMessage("编号：" + disease.getDiseaseNo() + "\n英文名称：" + disease.getEnname()
							+ "\n高危因素：" + disease.getFactor() + "\n临床表现：" + disease.getSymptom()
							+ "\n防护措施：" + disease.getProtection() + "\n治疗：" + disease.getTreatment())
					.setPositiveButton("确定", null).show();
		}
	}

	private void getDiseaseData(int typeId) {
		// The dialog opened here is closed in handleMessage on codes 2, 0 and -112.
		DialogUtils.startProgressDialog(this, "");
		new Thread(new LoadDiseaseDateFromDB(typeId)).start();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.aqpt_menu_left_bt) {
			finish();
		}
	}

	class MenuOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			menu.showMenu();
		}

	}

	/**
	 * 在最近一次查询结果中按名称筛选，关键字为空时恢复全部
	 */
	public void qureyDate() {
		if (tmepList == null) {
			return;
		}
		// Plain substring match on the name, run against the whole last result rather than the
		// rows now shown.
		if (keyWord != null && !"".equals(keyWord)) {
			ArrayList<AqptOccDisease> list = new ArrayList<AqptOccDisease>();
			for (AqptOccDisease disease : tmepList) {
				if (disease.getName().contains(keyWord)) {
					list.add(disease);
				}
			}
			// With no match, the shown rows stay as they are. setText below re-enters qureyDate
			// through afterTextChanged and restores the full list before this call notifies again.
			if (!list.isEmpty()) {
				diseaseList.clear();
				diseaseList.addAll(list);
			} else {
				Toast.makeText(activity, "没有查询到相关数据!请重新输入",
						Toast.LENGTH_SHORT).show();
				// 清空输入框后会再次筛选，恢复全部
				clearEt.setText("");
			}
		} else {
			diseaseList.clear();
			diseaseList.addAll(tmepList);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		// Finishes at once, even while the sliding menu is open.
		finish();
	}

	private void onLoad() {
		content_lv.stopLoadMore();
		content_lv.stopRefresh();
	}

	@Override
	public void onRefresh() {
		// Refresh always reloads type 0, the whole table, whichever type was picked last.
		getDiseaseData(0);
	}

	@Override
	public void onLoadMore() {
	}

	private class QureyTextSwitcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			keyWord = s.toString();
			qureyDate();
		}

	}

	private class LoadDiseaseDateFromDB implements Runnable {
		private int typeId;

		public LoadDiseaseDateFromDB(int typeId) {
			this.typeId = typeId;
		}

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				List<AqptOccDisease> list = DaoFactory.getOccDiseaseDao()
						.qureyDiseaseList(typeId);
				// An empty result is sent as 0, not 2, so the rows on screen are left unchanged.
				if (list != null && !list.isEmpty()) {
					msg.obj = list;
					msg.what = 2;
				} else {
					msg.what = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception from the DAO or database becomes code -112.
				msg.what = -112;
			}
			handler.sendMessage(msg);
		}

	}

	private class LoadDiseaseTypeDate implements Runnable {

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				List<AqptOccDiseaseType> list = DaoFactory.getOccDiseaseDao()
						.qureyDiseaseTypeList();
				if (list != null && !list.isEmpty()) {
					msg.obj = list;
					// Types have their own success code but share 0 and -112 with the disease
					// loader.
					msg.what = -111;
				} else {
					msg.what = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = -112;
			}
			handler.sendMessage(msg);
		}

	}

	// -111: 类型已加载; 2: 职业病已加载; 0: 无数据; -112: 读取出错
	public CustomHandler handler = new CustomHandler(this.activity) {

		// Workers pass results only through messages, and this runs on the main thread, where the
		// lists and adapters change.
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Stops the refresh header for every code, type results included.
			onLoad();
			switch (msg.what) {
			case -111:
				// Appended, not replaced, so a second type message would list the types twice.
				typeList.addAll((List<AqptOccDiseaseType>) msg.obj);
				typeAdapter.notifyDataSetChanged();
				break;
			case 2:
				// The new result becomes the search base, and all of it is shown even if text
				// remains in the search box.
				tmepList = (List<AqptOccDisease>) msg.obj;
				diseaseList.clear();
				diseaseList.addAll(tmepList);
				menu.showContent();
				adapter.notifyDataSetChanged();
				DialogUtils.stopProgressDialog();
				break;
			case 0:
				// A type load's 0 or -112 also lands here and closes the dialog, even while
				// diseases may still be loading.
				DialogUtils.stopProgressDialog();
				Toast.makeText(activity, "数据暂时缺失,我们将尽快添加相关数据",
						Toast.LENGTH_SHORT).show();
				break;
			case -112:
				DialogUtils.stopProgressDialog();
				Toast.makeText(activity, "读取数据错误数据库文件不存在",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};

}
