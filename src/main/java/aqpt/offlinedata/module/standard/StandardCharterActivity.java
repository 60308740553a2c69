/*
 * Shows one standard's metadata in a list header and its chapters as list rows, which are loaded
 * from the database off the main thread. onCreate reads the "standard" extra and builds the header
 * from it. When the standard's critId is nonzero, onCreate starts MyRunnable behind a progress
 * dialog. The worker posts a result code, and the handler fills list and refreshes the adapter.
 * Tapping a row opens StandardDetailActivity with that chapter as the "standardArticle" extra.
 */
package aqpt.offlinedata.module.standard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import aqpt.offlinedata.BaseActivity;
import aqpt.offlinedata.custom.handler.CustomHandler;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.module.standard.adapter.StandardArticleAdapter;
import aqpt.offlinedata.module.standard.bean.AqptStandard;
import aqpt.offlinedata.module.standard.bean.AqptStandardArticle;
import aqpt.offlinedata.utils.DialogUtils;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;
import java.util.List;

public class StandardCharterActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Copied from the standard in initView. A value of 0 means no chapter query runs, so the list
	 * stays empty.
	 */
	private int critId;

	private AqptStandard standard;

	private ListView listView;
	private TextView tv_docSn, tv_promulgator, tv_promulgateDate,
			tv_effectiveDate;

	private StandardArticleAdapter adapter;

	/**
	 * Backing list shared with the adapter. In this class it changes only in the handler, on the
	 * main thread, and is only appended to.
	 */
	private ArrayList<AqptStandardArticle> list = new ArrayList<AqptStandardArticle>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aqpt_activity_laws_chapter);
		// initView must run before the critId check below, because it is what sets critId.
		initView();
		if (critId != 0) {
			DialogUtils.startProgressDialog(this, "");
			new Thread(new MyRunnable()).start();
		}
	}

	private void initView() {
		// The extra must be present, since standard is dereferenced on the next line. It is
		// assigned before initHeadView runs, because the header reads its fields.
		standard = (AqptStandard) getIntent().getSerializableExtra("standard");
		critId = standard.getCritID();
		setTitle(standard.getName());
		this.showReturnBtn(true);

		listView = (ListView) findViewById(R.id.public_listview);
		// The header is added as non-selectable, so it takes position 0 and row clicks start at
		// position 1.
		listView.addHeaderView(initHeadView(), "", false);
		listView.setEmptyView(findViewById(R.id.listview_entry));
		listView.setOnItemClickListener(this);

		adapter = new StandardArticleAdapter(list, this);
		listView.setAdapter(adapter);
	}

	private View initHeadView() {
		View view = getLayoutInflater().inflate(
				R.layout.aqpt_laws_detail_title_layout, null);
		tv_docSn = (TextView) view.findViewById(R.id.law_detail_doc_sn);
		tv_promulgator = (TextView) view.findViewById(R.id.law_detail_promulgator);
		tv_promulgateDate = (TextView) view.findViewById(R.id.law_detail_promulgateDate);
		tv_effectiveDate = (TextView) view.findViewById(R.id.law_detail_effectiveDate);

		tv_docSn.setText(standard.getDoc_sn());
		tv_promulgator.setText(standard.getPromulgator());
		tv_promulgateDate.setText(standard.getPromulgateDate());
		tv_effectiveDate.setText(standard.getEffectiveDate());

		return view;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	class MyRunnable implements Runnable {

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				List<AqptStandardArticle> tempList = DaoFactory
						.getStandardDao().qureyStandardChapter(critId);
				// A null result and an empty result both report code 0 ("no data"), not the error
				// code.
				if (tempList != null && !tempList.isEmpty()) {
					msg.obj = tempList;
					// -111, 0 and -112 are the codes the handler switches on. The list is filled
					// and the adapter notified only on the handler's thread.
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

	private Handler handler = new CustomHandler(this.activity) {

		@Override
		public void handleMessage(Message msg) {
			// The dialog is stopped for every outcome, including -112, which falls into default.
			DialogUtils.stopProgressDialog();
			switch (msg.what) {
			case -111: // chapters loaded
				list.addAll((List<AqptStandardArticle>) msg.obj);
				adapter.notifyDataSetChanged();
				break;
			case 0: // no data
				Toast.makeText(activity, "数据暂时缺失,我们将尽快添加相关数据",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(activity, "数据加载失败,请返回上一级菜单",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position counts the header, so position 1 maps to list index 0.
		AqptStandardArticle sa = list.get(position - 1);
		Intent intent = new Intent(this, StandardDetailActivity.class);
		intent.putExtra("standardArticle", sa);
		startActivity(intent);
	}
}
