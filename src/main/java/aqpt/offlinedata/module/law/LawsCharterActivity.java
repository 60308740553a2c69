/*
 * Shows the chapter list of one law document passed in the "ld" intent extra, with the document's
 * number, promulgator and dates in a header row above the chapters. onCreate reads the extra and
 * builds the views. If the document ID is non-empty, it then shows a progress dialog and runs
 * MyRunnable on a background thread. MyRunnable queries the chapters and posts the result to
 * handler, which stops the dialog and fills the shared list on the main thread. Tapping a chapter
 * opens LawsDetailActivity with that chapter's id and title.
 */
package aqpt.offlinedata.module.law;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import aqpt.offlinedata.BaseActivity;
import aqpt.offlinedata.custom.handler.CustomHandler;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.module.law.adapter.LawChapterListAdapter;
import aqpt.offlinedata.module.law.bean.AqptLaw;
import aqpt.offlinedata.module.law.bean.LawChapter;
import aqpt.offlinedata.utils.DialogUtils;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;
import java.util.List;

public class LawsCharterActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	
	private Button return_bt;
	private TextView title;
	private ListView listView;
	private LawChapterListAdapter adapter;
	private String lawDocId;
	/**
	 * Filled only on the main thread, by handler, after which the adapter is told the data
	 * changed; the background thread never touches it.
	 */
	private ArrayList<LawChapter> list = new ArrayList<LawChapter>();
	private AqptLaw ld;
	
	private TextView tv_docSn;
	private TextView tv_promulgator;
	private TextView tv_promulgateDate;
	private TextView tv_effectiveDate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aqpt_activity_laws_chapter);
		initView();
		// With a null or empty ID no dialog is shown and no query runs, so the chapter list stays
		// empty.
		if(lawDocId!=null &&!"".equals(lawDocId)){
			DialogUtils.startProgressDialog(LawsCharterActivity.this, "");
			new Thread(new MyRunnable()).start();
		}
	}
	
	private void initView() {
		// The extra must be present, because initHeadView reads ld as well, so ld has to be set
		// before the header view is built below.
		ld=(AqptLaw) getIntent().getSerializableExtra("ld");
		lawDocId=ld.getLawDocID();
		title = (TextView) findViewById(R.id.aqpt_title);
		title.setText(ld.getName());
		
		return_bt = (Button) findViewById(R.id.aqpt_left_bt);
		return_bt.setVisibility(View.VISIBLE);
		return_bt.setOnClickListener(this);
		
		listView = (ListView) findViewById(R.id.public_listview);
		// The header is added as not selectable (false) and takes list position 0, which is why
		// onItemClick subtracts one.
		listView.addHeaderView(initHeadView(), "", false);
		listView.setEmptyView(findViewById(R.id.listview_entry));
		listView.setOnItemClickListener(this);
		adapter=new LawChapterListAdapter(list, this);
		listView.setAdapter(adapter);
	}
	
	private View initHeadView(){
		View view =getLayoutInflater().inflate(R.layout.aqpt_laws_detail_title_layout, null);
		tv_docSn=(TextView) view.findViewById(R.id.law_detail_doc_sn);
		tv_promulgator=(TextView) view.findViewById(R.id.law_detail_promulgator);
		tv_promulgateDate=(TextView) view.findViewById(R.id.law_detail_promulgateDate);
		tv_effectiveDate=(TextView) view.findViewById(R.id.law_detail_effectiveDate);
		
		tv_docSn.setText(ld.getDoc_sn());
		tv_promulgator.setText(ld.getPromulgator());
		tv_promulgateDate.setText(ld.getPromulgateDate());
		tv_effectiveDate.setText(ld.getEffectiveDate());
		
		return view;
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	
	
	private Handler handler=new CustomHandler(activity){
		@Override
		public void handleMessage(Message msg) {
			DialogUtils.stopProgressDialog();
			// -111: 加载成功; 其他(无数据或异常): 提示失败
			switch (msg.what) {
			case -111:
				// Chapters are appended rather than replacing the list, since the load runs only
				// once per onCreate.
				list.addAll((List<LawChapter>) msg.obj);
				adapter.notifyDataSetChanged();
				break;
			// Covers both 0 (no chapters) and -112 (query threw), so both show the same failure
			// toast.
			default:
				Toast.makeText(activity, "数据加载失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	
	class MyRunnable implements Runnable{
		@Override
		public void run() {
			Message msg=handler.obtainMessage();
			try {
				List<LawChapter> tempList=DaoFactory.getLawDao().qureyLawChapter(lawDocId);
				
				if(tempList!=null&&!tempList.isEmpty()){
					msg.obj=tempList;
					msg.what=-111;
				}else{
					msg.what=0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what=-112;
			}
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Position 0 is the header, so position 3 maps to list index 2.
		int lawChapterId=list.get(position-1).getId();
		String dirTitle=list.get(position-1).getDirTitle();
		Intent intent=new Intent(this, LawsDetailActivity.class);
		intent.putExtra("dirTitle", dirTitle);
		intent.putExtra("lawChapterId", lawChapterId);
		startActivity(intent);
		
	}
	
	
}
