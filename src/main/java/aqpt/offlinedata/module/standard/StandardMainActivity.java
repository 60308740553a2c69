/*
 * Lists technical standards from the local database, with a left sliding menu of standard types.
 * At start, the type list and the ctId 0 standard list load on separate threads. Each worker posts
 * a message code to the one shared handler, which fills typeList or standardList on the main
 * thread and stops the progress dialog and the pull-refresh indicator. Picking a type reloads
 * standards for its ctId and closes the menu. Typing in the search box filters the last loaded
 * result by name. Tapping a standard opens StandardCharterActivity with it as the "standard"
 * extra.
 */
package aqpt.offlinedata.module.standard;

import android.content.Intent;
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
import aqpt.offlinedata.module.standard.adapter.StandardListAdapter;
import aqpt.offlinedata.module.standard.adapter.StandardTypeListAdapter;
import aqpt.offlinedata.module.standard.bean.AqptStandard;
import aqpt.offlinedata.module.standard.bean.AqptStandardType;
import aqpt.offlinedata.utils.DialogUtils;

import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;
import com.caldelin.jyofflinedata.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

public class StandardMainActivity extends BaseActivity implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener {
	private SlidingMenu menu;
	private XListView content_lv;
	private ListView menuList;
	private Button btMenu;

	private ClearEditText clearEt;

	private StandardListAdapter adapter;
	private StandardTypeListAdapter typeAdapter;
	private ArrayList<AqptStandardType> typeList = new ArrayList<AqptStandardType>();
	private ArrayList<AqptStandard> standardList = new ArrayList<AqptStandard>();

	private String keyWord;
	/**
	 * Null until a load returns a non-empty list; until then qureyDate returns without doing
	 * anything.
	 */
	private List<AqptStandard> tmepList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aqpt_activity_standard_main);
		// initSlidingMenu must come before initScrollView, because the menu's list, title and back
		// button can only be found after setMenu attaches the menu layout. The type list and the
		// ctId 0 standards then load on two threads at once.
		initView();
		initSlidingMenu();
		initScrollView();
		initTypeList();

		getlawStandardData(0);
	}

	private void initView() {
		setTitle("技术标准");

		clearEt = (ClearEditText) findViewById(R.id.standard_search_et);
		clearEt.addTextChangedListener(new QureyTextSwitcher());

		btMenu = (Button) findViewById(R.id.aqpt_left_bt);
		btMenu.setBackgroundResource(R.drawable.aqpt_menu_bt_selector);
		btMenu.setVisibility(View.VISIBLE);
		btMenu.setOnClickListener(new MenuOnClickListener());

		content_lv = (XListView) findViewById(R.id.standard_main_listview);
		content_lv.setOnItemClickListener(this);
		content_lv.setPadding(8, 0, 8, 0);
		content_lv.setDividerHeight(8);
		content_lv.setPullLoadEnable(false);
		content_lv.setPullRefreshEnable(true);
		content_lv.setXListViewListener(this);

		adapter = new StandardListAdapter(standardList, this);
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
		// The menu starts open, and the handler closes it with showContent once a standard list
		// arrives.
		menu.showMenu();

		TextView title = (TextView) findViewById(R.id.aqpt_menu_title);
		title.setText("标准类型");

		Button menuLeftBtn = (Button) findViewById(R.id.aqpt_menu_left_bt);
		menuLeftBtn.setVisibility(View.VISIBLE);
		// The menu's back button routes to this activity's onClick, which finishes the activity.
		menuLeftBtn.setOnClickListener(this);
		menuLeftBtn.setBackgroundDrawable(new BitmapDrawable(getResources()));
		menuLeftBtn.setText("返回");
	}

	private void initScrollView() {
		menuList = (ListView) findViewById(R.id.public_listview);
		menuList.setOnItemClickListener(this);

		typeAdapter = new StandardTypeListAdapter(this, typeList);
		menuList.setAdapter(typeAdapter);
	}

	private void initTypeList() {
		new Thread(new loadStandardTypeDate()).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Both lists report here and are told apart by view id. The type list has no header, so
		// position indexes typeList directly. In the XListView, row 0 is its header, so position 1
		// is standardList index 0.
		if (parent.getId() == R.id.public_listview) {
			int ctId = typeList.get(position).getCtID();
			getlawStandardData(ctId);
		} else if (parent.getId() == R.id.standard_main_listview) {
			AqptStandard standard = standardList.get(position - 1);
			Intent intent = new Intent(this, StandardCharterActivity.class);
			intent.putExtra("standard", standard);
			startActivity(intent);
		}

	}

	private void getlawStandardData(int ctId) {
		// Every call shows the progress dialog; the handler stops it on codes 2, 0 and -112.
		DialogUtils.startProgressDialog(this, "");
		new Thread(new LoadStandardDateFromDB(ctId)).start();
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
	 * Filters by substring match on the name, with case as typed. With names "GB 1", "GB 2" and
	 * "JB 3", the key "GB" shows the first two. The key "XX" matches none, so the shown list is
	 * kept, a toast appears and the field is cleared. Clearing fires afterTextChanged with an
	 * empty key, which restores all three. An empty key always restores the full last result.
	 */
	public void qureyDate() {
		// nothing loaded yet to filter
		if (tmepList == null) {
			return;
		}
		ArrayList<AqptStandard> list = null;
		if (keyWord != null && !"".equals(keyWord)) {
			list = new ArrayList<AqptStandard>();
			for (AqptStandard standard : tmepList) {
				if (standard.getName().contains(keyWord)) {
					list.add(standard);
				}
			}

			if (list != null && !list.isEmpty()) {
				standardList.clear();
				standardList.addAll(list);
			} else {
				Toast.makeText(activity, "没有查询到相关数据!请重新输入",
						Toast.LENGTH_SHORT).show();
				clearEt.setText("");
			}
		} else {
			standardList.clear();
			standardList.addAll(tmepList);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		// Finishes at once, even while the menu is open.
		finish();
	}

	private void onLoad() {
		content_lv.stopLoadMore();
		content_lv.stopRefresh();
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reruns the startup query for ctId 0, not the last picked type. The
		// handler's onLoad then stops the refresh indicator.
		getlawStandardData(0);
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
			// Runs on every edit, including the clear done in qureyDate.
			keyWord = s.toString();
			if (s.toString() != null) {
				qureyDate();
			}
		}

	}

	private class LoadStandardDateFromDB implements Runnable {
		private int ctId;

		public LoadStandardDateFromDB(int ctId) {
			this.ctId = ctId;
		}

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				List<AqptStandard> list = DaoFactory.getStandardDao()
						.qureyStandardList(ctId);
				// tmepList keeps the unfiltered result for search. An empty result leaves both
				// lists as they were. The handler replaces the shown list, on the main thread.
				if (list != null && !list.isEmpty()) {
					tmepList = list;
					msg.obj = list;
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

	private class loadStandardTypeDate implements Runnable {

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				List<AqptStandardType> list = DaoFactory.getStandardDao()
						.qureyStandardTypeList();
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

	/**
	 * Shared by both loaders. Codes 0 and -112 can come from either one, so an empty or failed
	 * type load also stops the progress dialog and shows the toast. onLoad runs for every message
	 * to end any pull-refresh in progress.
	 */
	public CustomHandler handler = new CustomHandler(this.activity) {

		@Override
		public void handleMessage(Message msg) {
			onLoad();
			switch (msg.what) {
			case -111: // type list loaded
				// The type list is appended to, not replaced; it is loaded only once, from
				// onCreate.
				typeList.addAll((List<AqptStandardType>) msg.obj);
				typeAdapter.notifyDataSetChanged();
				break;
			case 2: // standard list loaded, close the menu
				menu.showContent();
				// The full result replaces the shown list whatever the search text holds;
				// filtering applies again only at the next edit.
				standardList.clear();
				standardList.addAll((List<AqptStandard>) msg.obj);
				adapter.notifyDataSetChanged();
				DialogUtils.stopProgressDialog();
				break;
			case 0: // no data
				DialogUtils.stopProgressDialog();
				Toast.makeText(activity, "数据暂时缺失,我们将尽快添加相关数据",
						Toast.LENGTH_SHORT).show();
				break;
			case -112: // database read failed
				DialogUtils.stopProgressDialog();
				Toast.makeText(activity, "读取数据错误数据库文件不存在",
						Toast.LENGTH_SHORT).show();
			default:
				break;
			}
		}

	};

}
