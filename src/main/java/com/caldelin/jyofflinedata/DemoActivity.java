/*
 * Shows a six-entry list that leads into the offline data modules. onCreate sets up the
 * DBUpdateManager singleton with the version XML address and database path before the list is
 * wired, so clicks and onResume can rely on it. Positions 0 to 3 open module screens only once
 * DBUpdateConfig reports a finished download. Position 4 resets the database password and position
 * 5 starts a version check. Pressing back twice within two seconds exits the process, unless
 * DBDownloadService is running, in which case a warning dialog is shown instead.
 */
package com.caldelin.jyofflinedata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import aqpt.offlinedata.custom.view.ProgressWindow;
import aqpt.offlinedata.module.chemicals.ChemicalsMainActivity;
import aqpt.offlinedata.module.law.LawsMainActivity;
import aqpt.offlinedata.module.occdisease.OccDiseaseActivity;
import aqpt.offlinedata.module.standard.StandardMainActivity;
import aqpt.offlinedata.update.DBDownloadService;
import aqpt.offlinedata.update.DBUpdateConfig;
import aqpt.offlinedata.update.DBUpdateManager;

import com.caldelin.fmlibrary.ext.util.AppUtils;
import com.lidroid.xutils.util.LogUtils;
import com.sqlcrypt.database.SDCardDatabaseManager;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

public class DemoActivity extends Activity implements AdapterView.OnItemClickListener,View.OnLongClickListener{

	private final String XML_URL = "http://203.0.113.10:8080/dataInterface/upload/aqpt_db_version.xml";
	private final String DB_DIR = "JyCorpM";
	private final String DB_FILE_NAME = "jyinsafety.db";
	/**
	 * Resolves to "JyCorpM/jyinsafety.db". It must stay consistent with the DB_DIR and
	 * DB_FILE_NAME pair used for the password reset.
	 */
	private final String DBPATH = "JyCorpM/" + DB_FILE_NAME;

	/* 更新数据库管理类 */
	private DBUpdateManager dbUpdateManager;

	private ProgressWindow pw;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aqpt_activity_demo);
		//初始化DBManager
		initManager();
		//初始化view
		initView();
	}

	/** 初始化更新DBManager的管理类 */
	private void initManager() {
		// init must run before getInstance, otherwise the singleton would not have these settings.
		DBUpdateManager.init(this, XML_URL, DBPATH);
		dbUpdateManager = DBUpdateManager.getInstance();
	}

	/** 初始化view */
	private void initView() {
		ListView lv = (ListView)findViewById(R.id.lv);
		lv.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1,
				new String[] { "", "", "", "","",""}));
		lv.setOnItemClickListener(this);
	}

	/** 进入小模块按钮被点击 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The version check bypasses the download-success gate, so it works before any data
		// exists.
		if (position == 5) { /*检查数据的更新*/
			dbUpdateManager.checkDBVersion(false);
		} else {
			if (!DBUpdateConfig.getPreferences().isDownloadSuccess()) {
				Toast.makeText(this, "请等待离线数据下载成功后，查看此模块", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent();
				switch (position) {
				case 0:
					intent.setClass(this, ChemicalsMainActivity.class);
					break;
				case 1:
					intent.setClass(this, LawsMainActivity.class);
					break;
				case 2:
					intent.setClass(this, StandardMainActivity.class);
					break;
				case 3:
					intent.setClass(this, OccDiseaseActivity.class);
					break;
				case 4: {//数据库密码
					//initManager
					SDCardDatabaseManager.initManager(this);
					//主要获取 SDCardDatabase，并修改其密码
					SQLiteDatabase sqd;
					// If the database cannot be opened, a toast is shown and the method returns
					// without touching the password.
					try {
						sqd = SDCardDatabaseManager.getManager()
								.getDatabase(DB_DIR, DB_FILE_NAME, null);
					} catch (Exception e) {
						Toast.makeText(this, "修改失败（密码已经存在）",
								Toast.LENGTH_SHORT).show();
						return;
					}
					if (sqd != null) {
						sqd.resetPassword("");
					}
					Toast.makeText(this, "", Toast.LENGTH_SHORT)
							.show();
				}
					// Returns here so startActivity is never called with an intent that has no
					// target class.
					return;
				}
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so the version check happens on the first
		// display as well as each return to the foreground.
		dbUpdateManager.checkDBVersion(false);
		if (pw != null) {
			pw.show();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		if (pw != null) {
			pw.dismiss();
		}
	}

	/**
	 * Time of the last back press; starting at 0 means the first press always shows the hint.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// For example, presses 1500 ms apart take the exit path, while presses 3500 ms apart
			// show the hint again and reset exitTime.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				boolean isServiceWorking = AppUtils.isServiceWorking(this,
						DBDownloadService.class);
				if (isServiceWorking) {
					// 假如服务正在运行，则显示警告
					dbUpdateManager.showWarningDialog(this);
				} else {
					// System.exit ends the whole process, not only this activity.
					System.exit(0);
				}
			}
			// Returning true consumes the key, so the default back handling never finishes the
			// activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.dbUpdateManager = null;
	}

	@Override
	public boolean onLongClick(View v) {
		LogUtils.e("DemoActivity ProgressWindow OnLongClick!!");
		return false;
	}


}
