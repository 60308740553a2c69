/*
 * Main law screen: a sliding left menu lists law types in an expandable list, and the content area
 * lists law documents that can be filtered by name. onCreate builds the views and opens the menu,
 * then loads the type list and the documents for type 0 on separate background threads. Each
 * document load takes a request number from lawRequest, and handler drops the result of any load
 * that is no longer the newest. A document result closes the menu, replaces the shown list and
 * keeps an unfiltered copy in tmepList for qureyDate. Tapping a document opens LawsCharterActivity
 * with it.
 */
package aqpt.offlinedata.module.law;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import aqpt.offlinedata.BaseActivity;
import aqpt.offlinedata.custom.handler.CustomHandler;
import com.caldelin.qhdqat.widget.ClearEditText;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.module.law.adapter.LawDocuListAdapter;
import aqpt.offlinedata.module.law.adapter.LawTypeListAdatpter;
import aqpt.offlinedata.module.law.bean.AqptLaw;
import aqpt.offlinedata.module.law.bean.AqptLawType;
import aqpt.offlinedata.utils.DialogUtils;

import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;
import com.caldelin.jyofflinedata.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

public class LawsMainActivity extends BaseActivity implements
		ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
		AdapterView.OnItemClickListener, XListView.IXListViewListener {

	private Button btMenu;
	private SlidingMenu menu;
	private ClearEditText clearEt;
	private ExpandableListView menuList;
	private XListView content_lv;
	private ArrayList<AqptLawType> typeList = new ArrayList<AqptLawType>();
	private ArrayList<AqptLaw> ldList = new ArrayList<AqptLaw>();
	private LawTypeListAdatpter typeAdapter;
	private LawDocuListAdapter adapter;
	private String keyWord;
	/**
	 * Last unfiltered document result; it stays null until the first document load returns rows.
	 */
	private ArrayList<AqptLaw> tmepList;
	/**
	 * Number of the newest document load, incremented each time a LoadTempDateFromDB is built.
	 * Type-list messages carry arg1 0 and are never dropped.
	 */
	private int lawRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aqpt_activity_laws_main);
		initView();
		initSlidingMenu();
		initMenuView();
		initTypeList();
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		setTitle("法律法规");

		btMenu = (Button) findViewById(R.id.aqpt_left_bt);
		btMenu.setBackgroundResource(R.drawable.aqpt_menu_bt_selector);
		btMenu.setVisibility(View.VISIBLE);
		btMenu.setOnClickListener(new MenuOnClickListener());

		clearEt = (ClearEditText) findViewById(R.id.law_search_et);
		clearEt.addTextChangedListener(new QureyTextSwitcher());

		content_lv = (XListView) findViewById(R.id.xlistview);
		content_lv.setPadding(8, 0, 8, 0);
		content_lv.setDividerHeight(8);
		// Only pull-to-refresh is enabled, and onRefresh reloads the type 0 documents.
		content_lv.setPullLoadEnable(false);
		content_lv.setPullRefreshEnable(true);
		content_lv.setXListViewListener(this);
		content_lv.setOnItemClickListener(this);

		adapter = new LawDocuListAdapter(ldList, this);
		content_lv.setAdapter(adapter);

	}

	@SuppressWarnings("deprecation")
	private void initMenuView() {

		((TextView) findViewById(R.id.aqpt_menu_title)).setText("法律法规类型");

		menuList = (ExpandableListView) findViewById(R.id.public_ExpandableListView);
		menuList.setOnItemClickListener(this);

		menuList.setOnGroupClickListener(this);
		menuList.setOnChildClickListener(this);

		typeAdapter = new LawTypeListAdatpter(this, typeList);
		menuList.setAdapter(typeAdapter);

		Button menuLeftBtn = (Button) findViewById(R.id.aqpt_menu_left_bt);
		menuLeftBtn.setVisibility(View.VISIBLE);
		menuLeftBtn.setOnClickListener(this);
		menuLeftBtn.setBackgroundDrawable(new BitmapDrawable(getResources()));
		menuLeftBtn.setText("返回");

	}

	private void initSlidingMenu() {

		menu = new SlidingMenu(this); // new出侧边栏
		menu.setMode(SlidingMenu.LEFT); // 设置是左边滑出还是右边滑出（这里是左边滑出）
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN); // 设置滑动时的触摸模式
		menu.setShadowWidthRes(R.dimen.aqpt_space_1); // 设置阴影的厚度
		menu.setShadowDrawable(R.drawable.aqpt_shadow); // 设置阴影的图像
		menu.setBehindOffsetRes(R.dimen.aqpt_space_60); // 设置菜单展开后主界面露出的宽度
		menu.setFadeDegree(0.35f); // 菜单滑动时，本界面的透明度
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		// 为侧边栏设置布局
		menu.setMenu(R.layout.aqpt_menu_chemicals);
		// The menu starts open, and the first successful document load closes it through
		// showContent.
		menu.showMenu();

	}

	private void initTypeList() {
		// The progress dialog is stopped when the latest document load ends, with or without
		// rows.
		DialogUtils.startProgressDialog(LawsMainActivity.this, "");
		new Thread(new loadLawTypeDate()).start();

		// Both loads run at the same time, so the type result and the document result can reach
		// handler in either order.
		getlawTempData(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The code treats the first list row as a non-document row, so row 1 maps to ldList index
		// 0.
		AqptLaw ld = ldList.get(position - 1);
		Intent intent = new Intent(this, LawsCharterActivity.class);
		intent.putExtra("ld", ld);
		startActivity(intent);
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {

		boolean needLoad = false;

		List<AqptLawType> list = typeList.get(groupPosition).getList();
		// A type with no subtypes loads its own documents and returns true, which consumes the
		// click so the group does not expand. A type with subtypes returns false and expands or
		// collapses normally.
		if (list == null || list.isEmpty()) {
			getlawTempData(typeList.get(groupPosition).getLawId());
			needLoad = true;
		} else {
			needLoad = false;
		}
		return needLoad;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// A child type loads its documents, and returning false leaves the default child click
		// handling in place.
		int typeId = typeList.get(groupPosition).getList().get(childPosition)
				.getLawId();
		getlawTempData(typeId);
		return false;
	}
	
	private void getlawTempData(int typeId){
		new Thread(new LoadTempDateFromDB(typeId)).start();
	}
	
	private class loadLawTypeDate implements Runnable {
		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				List<AqptLawType> list = DaoFactory.getLawDao().qureytypeList();

				if (list != null && !list.isEmpty()) {
					msg.obj = list;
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
	
	private class LoadTempDateFromDB implements Runnable {
		private int typeId;
		/**
		 * Evaluated when the runnable is constructed in getlawTempData, before the thread starts.
		 * For example, tapping type A (request 2) and then type B (request 3): if A's query ends
		 * last, its message has arg1 2, which is not 3, so it is dropped.
		 */
		private final int request = ++lawRequest;

		public LoadTempDateFromDB(int typeId) {
			this.typeId = typeId;
		}

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			msg.arg1 = request;
			try {
				List<AqptLaw> arrayList = DaoFactory.getLawDao()
						.qureyDocumentList(typeId);
				if (arrayList != null && !arrayList.isEmpty()) {
					// Message 2 replaces the shown list on the main thread, only when the query
					// returns rows. On an empty result or a failure, the previous documents remain.
					// The unfiltered result is kept for the search filter. The DAO must return an
					// ArrayList, because any other List throws ClassCastException here, which is
					// reported as -112.
					msg.obj = (ArrayList<AqptLaw>) arrayList;
					msg.what = 2;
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

	// -112: 异常; 0: 无数据; -111: 类型列表已加载; 2: 文档列表已加载
	public CustomHandler handler = new CustomHandler(activity) {
		public void handleMessage(android.os.Message msg) {
			// The refresh indicator stops for every message, stale ones included.
			onLoad();
			// arg1 0 marks the type-list load, which always passes this check.
			if (msg.arg1 != 0 && msg.arg1 != lawRequest) {
				return;
			}
			switch (msg.what) {
			case -112:
				Toast.makeText(activity, "数据暂时缺失,我们将尽快添加相关数据",
						Toast.LENGTH_SHORT).show();
				// Only document loads stop the dialog; a failed type load leaves that to the
				// document load started alongside it.
				if (msg.arg1 != 0) {
					DialogUtils.stopProgressDialog();
				}
				break;
			case 0:
				Toast.makeText(activity, "暂无相关数据!!!", Toast.LENGTH_SHORT)
						.show();
				if (msg.arg1 != 0) {
					DialogUtils.stopProgressDialog();
				}
				break;
			case -111:
				typeList.addAll((List<AqptLawType>) msg.obj);
				// -111 is sent only for a non-empty list, so group 0 exists.
				menuList.expandGroup(0);
				typeAdapter.notifyDataSetChanged();
				break;
			case 2:
				// A new result shows all of its rows even while a keyword is typed; the filter
				// runs again only on the next text change.
				menu.showContent();
				tmepList = (ArrayList<AqptLaw>) msg.obj;
				ldList.clear();
				ldList.addAll((List<AqptLaw>) msg.obj);
				adapter.notifyDataSetChanged();
				DialogUtils.stopProgressDialog();
				break;
			}
		};
	};

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.aqpt_menu_left_bt) {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Closes the activity directly, even when the sliding menu is open.
		finish();
	}

	/**
	 * 停止刷新
	 */
	private void onLoad() {
		content_lv.stopRefresh();
		content_lv.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		getlawTempData(0);
	}

	@Override
	public void onLoadMore() {
	}

	class MenuOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			menu.showMenu();
		}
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
			// Stored in a field so that qureyDate filters with the latest text.
			keyWord = s.toString();
			if (s.toString() != null) {
				qureyDate();
			}
		}

	}

	public void qureyDate() {
		// 文档列表尚未加载时无可筛选的数据
		if (tmepList == null) {
			return;
		}
		// An empty keyword restores the full last result.
		if (keyWord == null || "".equals(keyWord)) {
			ldList.clear();
			ldList.addAll(tmepList);
		} else {
			ArrayList<AqptLaw> list = new ArrayList<AqptLaw>();
			for (AqptLaw ld : tmepList) {
				// Case-sensitive substring match on the name; for example, keyword "Fire" keeps
				// "Fire Law" but not "fire rules".
				if (ld.getName().contains(keyWord)) {
					list.add(ld);
				}
			}
			if (list != null && !list.isEmpty()) {
				ldList.clear();
				ldList.addAll(list);
			} else {
				Toast.makeText(activity, "没有查询到相关数据!请重新输入", Toast.LENGTH_SHORT)
						.show();
				// Clearing the text fires afterTextChanged again with an empty keyword, which
				// restores the full list.
				clearEt.setText("");
			}
		}
		// Also runs after a failed match, when ldList is unchanged.
		adapter.notifyDataSetChanged();
	}
}
