/*
 * Shows the self-check menu with three entries and routes each tap: start a new check table, scan
 * a code, or view past records. A scanned result goes straight to postRequest as a table id. If it
 * matches one of the smallQy ids, a selection screen opens first, and its returned result is
 * posted instead. postRequest sends the id through Volley, and handleSuccessResponse parses the
 * reply into a ZczbCustomTable, opening DailyCheckBegin1Activity with it only when the table's
 * corpId is absent or equals the logged-in user's. The loading dialog in mDialog is shared between
 * the request and its callbacks.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.fmlibrary.ext.util.ToastUtil;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.keepwatch.activity.MipcaActivityCapture;
import com.caldelin.qhdqat.functons.zczb.activity.SmjcXzwxqyNewActivity;
import com.caldelin.qhdqat.homepage.adapter.HomePageAdapter;
import com.caldelin.qhdqat.homepage.entity.HomePageItemBean;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页 -> 自查自报
 */
public class DailyCheckMainActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Request code for the scanner screen; onActivityResult uses it to read the scanned text.
	 */
	private static final int CODE_QR = 1002;
	/**
	 * Request code for the small-enterprise selection screen opened when a scan matches smallQy;
	 * the result it returns is posted as the table id.
	 */
	private static final int CODE_QYXZ = 1003;

	private TextView mBack;
	private TextView mTitleView;
	private ListView mListView;
	private HomePageAdapter mAdapter;
	private List<HomePageItemBean> mList;

	private RequestQueue mRequestQueue;
	private CaldelinLoadingDialog mDialog;
	private List<ZczbCustomTable> mBeanList = new ArrayList<ZczbCustomTable>();
	/**
	 * Last table parsed by handleSuccessResponse; it is overwritten on each successful reply and
	 * passed on as the ITEMBEAN extra.
	 */
	private ZczbCustomTable bean;

	/**
	 * A scan result that exactly equals one of these 21 strings is not posted directly;
	 * onActivityResult opens the selection screen for it first.
	 */
	private String[] smallQy = {"22562", "22554", "22561", "22536", "22566", "22540", "22551", "22558", "22555",
			"22556", "22560", "22542", "22557", "22565", "22533", "22534", "22548", "22564", "22539", "22549",
			"22550"};
	private String[] smallQyName = {"小托教检查清单", "小加工-服装加工检查清单", "小康疗-诊所、足疗、按摩检查清单", "小商店检查清单", "小维保洗车、车辆美容检查清单",
			"小运输-农用机械检查清单", "小加工-食品加工检查清单", "小康疗-美容美发检查清单", "小仓储-仓储、物流、租赁服务检查清单", "小仓储-冷库检查清单", "小康疗-洗浴检查清单",
			"小旅店检查清单", "小仓储-废品收购检查清单", "小维保-汽车维修检查清单", "小餐饮检查清单", "小娱乐检查清单", "小加工-打印、复印、印刷、摄影照相检查清单",
			"小维保-家电维修检查清单", "小运输-小游艇、渔船检查清单", "小加工-金属制品加工检查清单", "小加工-橡胶和塑料制品加工检查清单"};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dailycheck_main);
		initWidgets();
		// Created after the widgets and reused by every postRequest call from this screen.
		mRequestQueue = Volley.newRequestQueue(this);
	}

	protected void initWidgets() {
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("自查自报");

		// The order of these entries fixes the positions handled in onItemClick (0 start, 1 scan,
		// 2 history), so reordering them means changing that switch as well.
		mList = new ArrayList<HomePageItemBean>();
		// 增加数据
		mList.add(new HomePageItemBean("开始检查", R.drawable.icon_home_jc));
		mList.add(new HomePageItemBean("扫码检查", R.drawable.icon_home_yzg));
		mList.add(new HomePageItemBean("历史检查记录", R.drawable.icon_home_ls));


		mAdapter = new HomePageAdapter(this, mList);
		mListView = (ListView) findViewById(R.id.listview);
		mListView.setOnItemClickListener(this);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// Position is the row index into mList; any other position does nothing.
		switch (position) {
			case 0:// 开始检查
				intent.setClass(DailyCheckMainActivity.this, CreateCheckTabelActivity.class);
				startActivity(intent);
				break;
			case 1:// 二维码
				intent.setClass(DailyCheckMainActivity.this, MipcaActivityCapture.class);
				// The scanner is opened for a result so the code comes back through
				// onActivityResult under CODE_QR.
				intent.putExtra("yhCategory", "1");
				startActivityForResult(intent, CODE_QR);
				break;
			case 2:// 历史检查记录
				intent.setClass(DailyCheckMainActivity.this, ScanHistoryCheckTabelActivity.class);
				// 查询条件，请根据条件进行查询。带参数查询
				intent.putExtra("startTime", "");// 开始时间
				intent.putExtra("endTime", "");// 结束时间
				intent.putExtra("seaerch", "");
				intent.putExtra("levelId", "");
				intent.putExtra("factoryId", "");
				intent.putExtra("workshopId", "");
				intent.putExtra("teamId", "");
				startActivity(intent);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_btn:
				finish();
				break;
		}
	}

	/**
	 * 获取扫描结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for both request codes.
		if (resultCode == RESULT_OK) {// 判断返回码是否成功
			switch (requestCode) {
				case CODE_QR:// 扫描二维码
					String result = data.getExtras().getString("result");
					Log.e("---CODE_QR-result---", "======" + result);
					if (!TextUtils.isEmpty(result)) {
						try {
							// 判断是不是小微企业的检查码
							boolean flag = useList(smallQy, result);
							if (flag) {
								Intent intent = new Intent();
								intent.setClass(DailyCheckMainActivity.this, SmjcXzwxqyNewActivity.class);
								// Waits for the selection screen to return its own "result" extra,
								// handled under CODE_QYXZ below.
								startActivityForResult(intent, CODE_QYXZ);
							} else {
								postRequest(result);
							}
							Log.e("----CODE_QR-id---", "======" + result);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						ToastUtil.showToast(DailyCheckMainActivity.this, "扫描获取的数据有误！");
					}
					break;

				case CODE_QYXZ:// 微小企业选择结果
					String resultwxqy = data.getExtras().getString("result");
					Log.e("---微小企业选择结果---", "======" + resultwxqy);
					try {
						Log.e("----CODE_QR-id---", "======" + resultwxqy);
						// The selected value is used as the table id in the same way as a directly
						// scanned code.
						postRequest(resultwxqy);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}
	}

	/**
	 * 判断数组中是否存在对应的值
	 *
	 * @param arr         数组
	 * @param targetValue 目标值
	 * @return 是否存在
	 */
	public boolean useList(String[] arr, String targetValue) {
		// Compares with equals over a list view of the array; a null target returns false because
		// the arrays used here hold no null entries.
		return Arrays.asList(arr).contains(targetValue);
	}

	/**
	 * 加载数据
	 *
	 * @param id 检查表id
	 */
	private void postRequest(String id) {
		// A new dialog is created for each request and stored in mDialog, so the callbacks and
		// handleSuccessResponse stop the one belonging to the latest request.
		mDialog = new CaldelinLoadingDialog(this);
		mDialog.startLoadingDialog();
		try {
			// 网络请求传递的参数
			Map<String, String> param = new HashMap<String, String>();
			// The id is concatenated onto an empty string, so a null id would be sent as the text
			// "null".
			param.put("tableId", "" + id);
			String url = "http://203.0.113.10:9000/qhdcorpmobile//zczb/daily/custom/findid";
			Log.e("----url----", url + "?tableId=" + id);
			VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {

				@Override
				public void onResponse(String response) {
					// The dialog is stopped at the end of handleSuccessResponse, not here.
					handleSuccessResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					Toast.makeText(DailyCheckMainActivity.this, "加载数据失败，请检查网络！", Toast.LENGTH_LONG).show();
					mDialog.stopLoadingDialog();
				}
			});
		} catch (Exception e) {
			mDialog.stopLoadingDialog();
			e.printStackTrace();
		}
	}

	/**
	 * 处理请求结果
	 */
	protected void handleSuccessResponse(String response) {
		if (!StringUtils.isEmpty(response)) {
			JsonView jsonView = JSON.parseObject(response, JsonView.class);
			if (jsonView != null) {
				// Only a return code of "-100" goes on to read the data; any other code shows the
				// fetch-failed toast.
				if ("-100".equals(jsonView.getReturnCode())) {
					if (!(jsonView.getData() == null)) {
						// The data object is turned back into a JSON string and parsed a second
						// time to get a typed ZczbCustomTable.
						String data = jsonView.getData().toString();
						Log.e("---data--", "===" + data);
						bean = JSON.parseObject(data, ZczbCustomTable.class);
						// Rejects the table only when it carries a corpId that differs from the
						// user's. With user corp 5, a table with corpId 5 or no corpId opens the
						// check screen, while corpId 7 shows the no-data toast.
						if (!(bean.getCorpId() == null || bean.getCorpId().toString().equals("" + AppContext.user.getCorpId()))) {
							Toast.makeText(DailyCheckMainActivity.this, "暂无数据！", Toast.LENGTH_LONG).show();
						} else {
							Intent intent = new Intent();
							intent.putExtra("ITEMBEAN", bean);
							intent.setClass(DailyCheckMainActivity.this, DailyCheckBegin1Activity.class);
							startActivity(intent);
						}
					} else {
						Toast.makeText(DailyCheckMainActivity.this, "暂无数据！", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(DailyCheckMainActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}
			}
		}
		// Reached after each branch above, including an empty response or a null parse, so the
		// dialog started in postRequest is closed here.
		mDialog.stopLoadingDialog();
	}

}
