/*
 * Shows a fixed menu of law and safety-knowledge categories and opens the matching screen when one
 * is tapped. onCreate shows a loading dialog, builds the list, and then requests per-category
 * counts, which are handed to the adapter for display. The tap handler matches the tapped item's
 * name against string resources, so menu labels and targets are joined only through those resource
 * strings. The dialog is closed whether the count request succeeds or fails.
 */
package com.caldelin.qhdqat.functons.law.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import aqpt.offlinedata.module.chemicals.ChemicalsMainActivity;
import aqpt.offlinedata.module.law.LawsMainActivity;
import aqpt.offlinedata.module.standard.StandardMainActivity;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.law.adapter.LawHomeAdapter;
import com.caldelin.qhdqat.homepage.entity.HomePageItemBean;
import com.caldelin.qhdqat.utils.loading.DefaultLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class LawHomeActivity extends Activity implements AdapterView.OnItemClickListener{
	private TextView mTitleView;                 //标题
	private TextView mBack;                      //返回键
	private ListView mListView;                  //列表
	private List<HomePageItemBean> mList;        //存放数据
	private LawHomeAdapter mAdapter;             //适配器
	private RequestQueue mRequestQueue;          //请求队列
	/**
	 * The counts from the last successful response, stored as strings in the order the server
	 * sends them.
	 */
	private String[] strNums;                    //网络数据  
	private DefaultLoadingDialog mDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_law_home);
		// The dialog is shown before the widgets and the request exist; only the two request
		// callbacks close it.
		mDialog = DefaultLoadingDialog.createDialog(this);
		mDialog.startLoadingDialog();
		initWidget();
	
		intData();     //初始化网络数据
	}

	@Override
	protected void onDestroy() {
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
	
	/** 加载网络数据 */
	private void intData() {
		// The queue is kept in a field so onDestroy can stop it.
		mRequestQueue  = Volley.newRequestQueue(this);
		String url = "http://203.0.113.37:9000/qhdcorpmobile//aqpt/law/allcount";
		// The count endpoint is posted with no parameters.
		VolleyUtil.post(mRequestQueue, url, null, new VolleyUtil.PostCallback() {
			@Override
			public void onResponse(String response) {
				JsonView bean = JSON.parseObject(response, JsonView.class);
				// Counts are passed to the adapter only when returnCode matches; otherwise the
				// list keeps its default number display.
				if (bean.getReturnCode().equals("-100")) {
					// returnSize is one comma-separated string. For example, "12,5,0" becomes the
					// three strings "12", "5" and "0".
					strNums = bean.getReturnSize().split(",");
					mAdapter.setNumberTv(strNums);
				}
				// Closed after any parsed response, whether or not the returnCode matched.
				mDialog.stopLoadingDialog();
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				mDialog.stopLoadingDialog();
			}
		});
	}


	/** 控件初始化 */
	protected void initWidget() {
		mBack       = (TextView) findViewById(R.id.left_btn);
		mTitleView  = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("安全知识");
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		mListView = (ListView) findViewById(R.id.listview);
		// Twelve fixed entries, each a resource string label with an icon. The label is also what
		// onItemClick uses to choose the target screen.
		mList     = new ArrayList<HomePageItemBean>();
		mList.add(new HomePageItemBean(getResources().getString(R.string.law_synthesizeselect),R.drawable.icon_ybyhgl));
		mList.add(new HomePageItemBean(getResources().getString(R.string.law_law),R.drawable.icon_rcjc));
		mList.add(new HomePageItemBean(getResources().getString(R.string.law_administrative),R.drawable.icon_aqzs_zyaq_n));
		mList.add(new HomePageItemBean(getResources().getString(R.string.law_placelaw),R.drawable.icon_dqjc));
		mList.add(new HomePageItemBean(getResources().getString(R.string.law_regulation),R.drawable.icon_fxtj_guimo));
		mList.add(new HomePageItemBean(getResources().getString(R.string.law_placeregulation),R.drawable.icon_fxtj_lishu));
		mList.add(new HomePageItemBean(getResources().getString(R.string.law_vitaldocument),R.drawable.icon_qyxx));
		mList.add(new HomePageItemBean(getResources().getString(R.string.law_standard),R.drawable.icon_aqzs_flfg_n));
		mList.add(new HomePageItemBean(getResources().getString(R.string.law_operating),R.drawable.icon_xzzf_zfyj_n));
		mList.add(new HomePageItemBean(getResources().getString(R.string.law_isecurity_system),R.drawable.icon_aqzs_wxhxp_n));
		mList.add(new HomePageItemBean(getResources().getString(R.string.law_chemical),R.drawable.icon_zdyhgl));
		mList.add(new HomePageItemBean(getResources().getString(R.string.law_industrial_disease),R.drawable.icon_aqzs_bzgf_n));
		
		mAdapter = new LawHomeAdapter(this, mList);
		mListView.setOnItemClickListener(this);
		mListView.setAdapter(mAdapter);
	}
	
	/** listView点击事件 */
	@Override
	public void onItemClick(AdapterView<?> gridView, View view, int position, long id) {
		// The position maps straight into mList, because the adapter was built from the same list.
		HomePageItemBean bean = mList.get(position);
		String item = bean.getmItemName();
		Intent intent = new Intent();
		// Names are compared with equals against resource strings; the first match decides which
		// activity the intent opens.
		if (getResources().getString(R.string.offline_law).equals(item)) {
			intent.setClass(this, LawsMainActivity.class);
		} else if (getResources().getString(R.string.offline_standard).equals(item)) {
			intent.setClass(this, StandardMainActivity.class);
		} else if (getResources().getString(R.string.offline_chemicals).equals(item)) {
			intent.setClass(this, ChemicalsMainActivity.class);
		}else if (getResources().getString(R.string.law_law).equals(item)) {
			intent.setClass(this, LawActivity.class);
		}else if (getResources().getString(R.string.law_administrative).equals(item)) {
			intent.setClass(this, AdministrativeActivity.class);
		}else if (getResources().getString(R.string.law_placelaw).equals(item)) {
			intent.setClass(this, PlaceLawActivity.class);
		}else if (getResources().getString(R.string.law_regulation).equals(item)) {
			intent.setClass(this, RegulationActivity.class);
		}else if (getResources().getString(R.string.law_placeregulation).equals(item)) {
			intent.setClass(this, PlaceRegulationActivity.class);
		}else if (getResources().getString(R.string.law_vitaldocument).equals(item)) {
			intent.setClass(this, VitalDocumentActivity.class);
		}else if (getResources().getString(R.string.law_standard).equals(item)) {
			intent.setClass(this, StandardActivity.class);
		}else if (getResources().getString(R.string.law_industrial_disease).equals(item)) {
			intent.setClass(this, OccupationalDiseasesActivity.class);
		}else if (getResources().getString(R.string.law_isecurity_system).equals(item)) {
			intent.setClass(this, SafetySystemActivity.class);
		}else if (getResources().getString(R.string.law_chemical).equals(item)) {
			intent.setClass(this, ChemicalActivity.class);
		}else if (getResources().getString(R.string.law_operating).equals(item)) {
			intent.setClass(this, OperatingInstructionActivity.class);
		}else if (getResources().getString(R.string.law_synthesizeselect).equals(item)) {
			intent.setClass(this, SynthesizeSelectActivity.class);
		}
		// The intent is started whatever branch was taken above.
		startActivity(intent);
	}
}
