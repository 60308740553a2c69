/*
 * Shows the full text of one law chapter, identified by the "lawChapterId" and "dirTitle" extras.
 * onCreate sets the title from dirTitle, shows a progress dialog and starts MyRunnable. MyRunnable
 * queries the chapter's articles and builds their text into sb on the background thread. handler
 * then stops the dialog and shows sb, or shows a toast when there are no articles or the query
 * fails.
 */
package aqpt.offlinedata.module.law;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import aqpt.offlinedata.BaseActivity;
import aqpt.offlinedata.custom.handler.CustomHandler;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.module.law.bean.LawArticle;
import aqpt.offlinedata.utils.DialogUtils;

import com.caldelin.jyofflinedata.R;

import java.util.List;

public class LawsDetailActivity extends BaseActivity implements View.OnClickListener {
	
	private Button return_bt;
	private TextView title;
	private TextView text;
	private int lawChapterId;
	/**
	 * Written only by MyRunnable before it sends its message and read by handler afterwards, so
	 * the text is complete when it is shown.
	 */
	private StringBuffer sb=new StringBuffer();
	private String dirTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aqpt_activity_laws_detail);
		initView();
		DialogUtils.startProgressDialog(LawsDetailActivity.this, "");
		new Thread(new MyRunnable()).start();
	}
	
	private void initView() {
		dirTitle=getIntent().getStringExtra("dirTitle");
		// A missing extra gives 0, which is still queried like any other id.
		lawChapterId=getIntent().getIntExtra("lawChapterId", 0);
		
		title = (TextView) findViewById(R.id.aqpt_title);
		title.setText(dirTitle);
		
		return_bt = (Button) findViewById(R.id.aqpt_left_bt);
		return_bt.setVisibility(View.VISIBLE);
		return_bt.setOnClickListener(this);
		
		text= (TextView) findViewById(R.id.laws_detail_text);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	
	
	private Handler handler=new CustomHandler(activity){
		@Override
		public void handleMessage(Message msg) {
			DialogUtils.stopProgressDialog();
			// -111: 加载成功; 0: 无数据; 其他: 异常
			switch (msg.what) {
			case 0:
				Toast.makeText(activity, "暂无相关信息", Toast.LENGTH_SHORT).show();
				break;
			case -111:
				text.setText(sb.toString());
				break;
			default:
				Toast.makeText(activity, "数据加载失败!请返回上级菜单", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	
	class MyRunnable implements Runnable{
		@Override
		public void run() {
			Message msg=handler.obtainMessage();
			try {
				List<LawArticle> tempList=DaoFactory.getLawDao().qureyLawArticleList(lawChapterId);
				
				if(tempList!=null&&!tempList.isEmpty()){
					for(int i=0;i<tempList.size();i++){
						// Each article gets a nine-space indent, a line break and an extra CRLF
						// line; for example, articles A and B give the indent, A, the two breaks,
						// then the same for B.
						sb.append("         ").append(tempList.get(i).getContent()).append("\n").append("\r\n");
					}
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
	
}
