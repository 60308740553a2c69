/*
 * Shows the text of one chapter or article of a standard. onCreate reads the "standardArticle"
 * extra and puts its content in the title. When its chapter is 0, that same content fills the body
 * directly. Otherwise MyRunnable loads that chapter's articles on a worker thread, builds the body
 * text in the shared buffer sb, then posts a result code. The handler, on the main thread, stops
 * the progress dialog and shows sb or a toast.
 */
package aqpt.offlinedata.module.standard;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import aqpt.offlinedata.BaseActivity;
import aqpt.offlinedata.custom.handler.CustomHandler;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.module.standard.bean.AqptStandard;
import aqpt.offlinedata.module.standard.bean.AqptStandardArticle;
import aqpt.offlinedata.utils.DialogUtils;

import com.caldelin.jyofflinedata.R;

import java.util.List;

public class StandardDetailActivity extends BaseActivity {
	// 内容标题
	private TextView title;
	private Button return_bt;
	// 内容
	private TextView text;

	private int criId;
	private int chapter;
	private String critId;

	/**
	 * The worker fills this before sending its message, and the handler reads it afterwards. The
	 * body is therefore set once, from the finished text.
	 */
	private StringBuffer sb = new StringBuffer();
	private AqptStandardArticle sa;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aqpt_activity_laws_detail);
		initView();
		// Chapter 0 uses the article's own content, with no query and no progress dialog.
		if (chapter == 0) {
			text.setText(sa.getContent());
		} else {
			DialogUtils.startProgressDialog(this, "");
			new Thread(new MyRunnable()).start();
		}
	}

	private void initView() {
		sa = (AqptStandardArticle) getIntent().getSerializableExtra(
				"standardArticle");
		// criId and chapter together select the articles that MyRunnable loads.
		criId = sa.getCriCritId();
		chapter = sa.getChapter();

		title = (TextView) findViewById(R.id.aqpt_title);
		title.setText(sa.getContent());

		return_bt = (Button) findViewById(R.id.aqpt_left_bt);
		return_bt.setVisibility(View.VISIBLE);
		return_bt.setOnClickListener(this);

		text = (TextView) findViewById(R.id.laws_detail_text);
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
						.getStandardDao().qureyStandardArticleList(criId,
								chapter);
				if (tempList != null && !tempList.isEmpty()) {
					// Each article becomes a paragraph indented by 8 spaces and followed by "\n"
					// and "\r\n". For example, articles A and B give "        A\n\r\n
					// B\n\r\n".
					for (int i = 0; i < tempList.size(); i++) {
						sb.append("        ").append(tempList.get(i).getContent())
								.append("\n").append("\r\n");
					}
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

	class LoadStandardDate implements Runnable {

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				AqptStandard standard = DaoFactory.getStandardDao()
						.qureyStandardContent(critId);
				if (standard != null) {
					sb.append("        ").append(standard.getBodyText());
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

	private CustomHandler handler = new CustomHandler(this.activity) {

		@Override
		public void handleMessage(Message msg) {
			// The dialog is stopped for every code. -112 and any other value fall through to the
			// load-failed toast.
			DialogUtils.stopProgressDialog();
			switch (msg.what) {
			case -111: // text loaded
				text.setText(sb.toString());
				break;
			case 0: // no data
				Toast.makeText(activity, "暂无相关信息", Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(activity, "数据加载失败!请返回上级菜单",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};

}
