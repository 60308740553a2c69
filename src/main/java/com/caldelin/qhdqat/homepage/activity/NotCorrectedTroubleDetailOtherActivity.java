/*
 * Shows one hazard record passed in the launching Intent, with its images from before and after
 * rectification and its attached files. initData reads comma-separated attachment paths and titles
 * from the extras. initDataFromBean then builds image views and file-name views from them and
 * turns the record into label/value rows, which showItems adds to the layout. Tapping an image
 * opens a full-screen viewer for its URL, and tapping a file name downloads that file over HTTP.
 * Each pair of lists (URLs and image views, paths and text views) is filled in the same order, so
 * one index picks out the same attachment in both.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.ui.activity.ImageDisplayActivity;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.entity.LinearItemBean;
import com.caldelin.qhdqat.homepage.entity.ZczbYh;
import com.caldelin.qhdqat.utils.CallPhoneUtils;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.widget.LinearLayoutItemUi;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NotCorrectedTroubleDetailOtherActivity extends BaseActivity
		implements View.OnClickListener {
	private TextView mBackView;
	// 标题
	private TextView mTitleView;
	private LinearLayout mLinearLayout;
	private LinearLayout llImageShow;
	private LinearLayout mAfterImageShow;
	private LinearLayout mLinearHiddenAfter;
	private LinearLayout mLinearFjH;
	private LinearLayout mLinearFjQ;
	private HttpUtils mHttpUtils;
	private RequestQueue mQueue;
	/**
	 * Rows chosen for display; filled by initDataFromBean, then read by showItems and by the
	 * contact row's click listener.
	 */
	private List<LinearItemBean> mList = new ArrayList<LinearItemBean>();
	/**
	 * Entry i labels value i from beanToList, so both must keep the same 15-item order; the
	 * display filter in initDataFromBean also refers to these positions by number.
	 */
	private final String[] mLabels = { "隐患描述:", "隐患地点:", "隐患来源:", "发现日期:",
			"隐患级别:", "隐患形成详细原因:", "影响范围及危害后果:", "隐患处置:", "立即整改措施:",
			"现场整改方案及措施:", "整改期限:", "隐患整改情况:", "整改责任人:", "责任人联系方式:",
			"整改完成日期:" };

	/**
	 * Relative paths of the first group of files, kept in step with mFileTvList; mFileAfterList
	 * does the same for mFileTvAfterList.
	 */
	private List<String> mFileList = new ArrayList<String>();
	private List<String> mFileAfterList = new ArrayList<String>();

	private List<TextView> mFileTvList = new ArrayList<TextView>();// 文件名
	private List<TextView> mFileTvAfterList = new ArrayList<TextView>();
	/**
	 * Full image URLs kept in step with mImg; mStrZgUri does the same for mZgImg.
	 */
	private List<String> mStrUri = new ArrayList<String>();
	private List<String> mStrZgUri = new ArrayList<String>();

	private List<NetworkImageView> mImg = new ArrayList<NetworkImageView>();
	private List<NetworkImageView> mZgImg = new ArrayList<NetworkImageView>();

	/**
	 * Comma-separated lists from the Intent: paths 1 and 2 are images for the two image areas, and
	 * paths 3 and 4 are files whose display names come from titles 3 and 4.
	 */
	private String fjPath1 = "";
	private String fjPath2 = "";
	private String fjPath3 = "";
	private String fjPath4 = "";
	private String fjTitle3 = "";
	private String fjTitle4 = "";

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_notcorrectedtrouble_detail);
	}

	@Override
	public void initView() {
		mLinearLayout = (LinearLayout) findViewById(R.id.notcorrectedtrouble_detail_layout);
		llImageShow = (LinearLayout) findViewById(R.id.ll_ybyh_image_look);
		mAfterImageShow = (LinearLayout) findViewById(R.id.ll_yhzgh_image_look);
		mLinearHiddenAfter = (LinearLayout) findViewById(R.id.linear_hidden_after);
		mLinearFjH = (LinearLayout) findViewById(R.id.ll_yhzgh_FJ_H);// 整改
																		// fj
		mLinearFjQ = (LinearLayout) findViewById(R.id.ll_yhzgh_FJ_Q);

		mBackView = (TextView) findViewById(R.id.left_btn);
		mBackView.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("隐患信息详情");
	}

	@Override
	public void initData() {
		mHttpUtils = new HttpUtils();
		// These must be read before initDataFromBean runs, because it splits them to build the
		// image and file views.
		fjPath1 = getIntent().getExtras().getString("fjPath1");
		fjPath2 = getIntent().getExtras().getString("fjPath2");
		fjPath3 = getIntent().getExtras().getString("fjPath3");// YHFJ
		fjPath4 = getIntent().getExtras().getString("fjPath4");// ZGFJ

		fjTitle3 = getIntent().getExtras().getString("fjTitle3");
		fjTitle4 = getIntent().getExtras().getString("fjTitle4");
		// Order matters: initDataFromBean fills mList and the image and file lists, showItems
		// needs mList, and the loops below need the lists.
		initDataFromBean();
		showItems();
		for (int i = 0; i < mStrUri.size(); i++) {
			// The loop index is copied to a final local, so each listener opens its own image's
			// URL.
			final int index = i;
			mImg.get(index).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.setClass(NotCorrectedTroubleDetailOtherActivity.this,
							ImageDisplayActivity.class);
					intent.putExtra("uri", mStrUri.get(index));
					startActivity(intent);
				}
			});
		}

		for (int i = 0; i < mStrZgUri.size(); i++) {
			final int index = i;
			mZgImg.get(index).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.setClass(NotCorrectedTroubleDetailOtherActivity.this,
							ImageDisplayActivity.class);
					intent.putExtra("uri", mStrZgUri.get(index));
					startActivity(intent);
				}
			});
		}

		for (int i = 0; i < mFileTvList.size(); i++) {
			final int index = i;
			// The file name is the last segment after "/"; for example, "a/b/plan.pdf" gives
			// "plan.pdf", which fileLoad uses as the saved file's name.
			final String title = mFileList.get(index)
					.split("/")[mFileList.get(index).split("/").length - 1]
							.toString();
			fileLoad(mFileTvList.get(index), "http://203.0.113.1:9000/qhdfile/"
					+ mFileList.get(index), title);
		}

		for (int i = 0; i < mFileTvAfterList.size(); i++) {
			final int index = i;
			final String title = mFileAfterList.get(index)
					.split("/")[mFileAfterList.get(index).split("/").length - 1]
							.toString();
			fileLoad(mFileTvAfterList.get(index), "http://203.0.113.1:9000/qhdfile/"
					+ mFileAfterList.get(index), title);
		}
	}

	private void showItems() {
		for (int i = 0; i < mList.size(); i++) {
			LinearLayoutItemUi itemUi = new LinearLayoutItemUi(this);
			LinearItemBean itemBean = mList.get(i);
			itemUi.setmItemValue(itemBean.getmValue());
			itemUi.setmItemName(itemBean.getmLabel());
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// The contact row is found by its label text, so changing that label in mLabels would
			// lose the blue style and the tap handler.
			if (mList.get(i).getmLabel().equals("责任人联系方式:")) {
				Color color = new Color();
				itemUi.setmItemValueColor(color.BLUE);
				final int index = i;
				itemUi.getItemValue().setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Passes the number shown in this row to CallPhoneUtils.
						new CallPhoneUtils(NotCorrectedTroubleDetailOtherActivity.this, mList.get(index).getmValue());
					}
				});
			}
			mLinearLayout.addView(itemUi, params);

		}
	}

	// 初始化数据
	private void initDataFromBean() {
		// The record object is taken from the extras under the key "ITEMBEAN".
		ZczbYh itemBean = (ZczbYh) getIntent().getExtras().get("ITEMBEAN");
		// One queue serves every image loader and is kept in mQueue so onDestroy can stop it.
		RequestQueue queue = Volley.newRequestQueue(this);
		mQueue = queue;
		// This cache stores nothing and always returns null, so every image is requested through
		// the queue.
		ImageLoader.ImageCache imageCache = new ImageLoader.ImageCache() {
			@Override
			public void putBitmap(String url, Bitmap bitmap) {
			}

			@Override
			public Bitmap getBitmap(String url) {
				return null;
			}
		};
		String[] fjPath_1 = null;
		try {
			// A null or empty list becomes a zero-length array and no views are added;
			// "a.jpg,b.jpg" gives two image views.
			fjPath_1 = StringUtils.isNotEmpty(fjPath1) ? fjPath1.split(",") : new String[0];
		} catch (Exception e) {
		}
		for (int i = 0; i < fjPath_1.length; i++) {
			NetworkImageView iv = new NetworkImageView(this);
			ImageLoader imageLoader = new ImageLoader(queue, imageCache);
			iv.setImageUrl("http://203.0.113.2:8900/qhdfile/"+fjPath_1[i],
					imageLoader);
			// Each thumbnail is fixed at 200 by 200 pixels.
			ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(200,
					200);
			iv.setLayoutParams(mParams);

			String uri = "http://203.0.113.2:8900/qhdfile/" + fjPath_1[i];
			llImageShow.addView(iv);
			// The URL and the view are added together so their indices stay aligned for the click
			// listeners.
			mStrUri.add(uri);
			mImg.add(iv);
		}
		String[] fjPath_2 = null;
		try {
			fjPath_2 = StringUtils.isNotEmpty(fjPath2) ? fjPath2.split(",") : new String[0];
		} catch (Exception e) {
		}
		for (int i = 0; i < fjPath_2.length; i++) {
			NetworkImageView iv = new NetworkImageView(this);
			ImageLoader imageLoader = new ImageLoader(queue, imageCache);
			iv.setImageUrl("http://203.0.113.2:8900/qhdfile/"+fjPath_2[i],
					imageLoader);
			ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(200,
					200);
			iv.setLayoutParams(mParams);

			String uri = "http://203.0.113.2:8900/qhdfile/" + fjPath_2[i];
			mAfterImageShow.addView(iv);
			mStrZgUri.add(uri);
			mZgImg.add(iv);
		}
		String[] fjPath_3 = null;
		try {
			fjPath_3 = StringUtils.isNotEmpty(fjPath3) ? fjPath3.split(",") : new String[0];
		} catch (Exception e) {
		}
		String[] fjTitle_3 = null;
		try {
			fjTitle_3 = fjTitle3.split(",");
		} catch (Exception e) {
		}
		for (int i = 0; i < fjPath_3.length; i++) {
			TextView textView = new TextView(this);
			textView.setMinHeight(60);
			mFileList.add(fjPath_3[i]);
			mLinearFjQ.addView(textView);
			mFileTvList.add(textView);
			// If there are fewer titles than paths, the failed index lookup is caught and the text
			// stays empty; paths "x,y" with title "X" leave the second view blank.
			String text = "";
			try {
				text = fjTitle_3[i];
			} catch (Exception e) {
			}
			textView.setText(text);
		}

		String[] fjPath_4 = null;
		try {
			fjPath_4 = StringUtils.isNotEmpty(fjPath4) ? fjPath4.split(",") : new String[0];
		} catch (Exception e) {
		}
		String[] fjTitle_4 = null;
		try {
			fjTitle_4 = fjTitle4.split(",");
		} catch (Exception e) {
		}
		for (int i = 0; i < fjPath_4.length; i++) {
			TextView textView = new TextView(this);
			textView.setMinHeight(60);
			mFileAfterList.add(fjPath_4[i]);
			mLinearFjH.addView(textView);
			mFileTvAfterList.add(textView);
			String text = "";
			try {
				text = fjTitle_4[i];
			} catch (Exception e) {
			}
			textView.setText(text);
		}

		List<String> values = beanToList(itemBean);
		// Skips rows that do not fit the rectification type: type "0" drops row 8, and type "1"
		// drops rows 9 and 10. For example, type "1" with a general hazard that is not yet
		// rectified skips 5, 6, 9, 10 and 14, leaving 10 rows.
		for (int i = 0; i < mLabels.length; i++) {
			if ((!StringUtils.isEmpty(itemBean.getYhZgType())
					&& itemBean.getYhZgType().equals("0") && i == 8)
					|| ((!StringUtils.isEmpty(itemBean.getYhZgType())
							&& itemBean.getYhZgType().equals("1") && i == 9))
					|| ((!StringUtils.isEmpty(itemBean.getYhZgType())
							&& itemBean.getYhZgType().equals("1") && i == 10))) {
				continue;
			}
			// Value 4 is the hazard level: a general hazard hides the cause and impact rows (5,
			// 6), and a major hazard hides the handling and immediate-measure rows (7, 8).
			if ((!values.get(4).equals("重大隐患") && i == 5)
					|| (!values.get(4).equals("重大隐患") && i == 6)
					|| (values.get(4).equals("重大隐患") && i == 7)
					|| (values.get(4).equals("重大隐患") && i == 8))
				continue;
			try {
			// The completion date (row 14) is shown only when the status in value 11 reads
			// rectified.
			if (!values.get(11).equals("已整改")) {
				if (i == 14) {
					continue;
				}
			}
			} catch (Exception e) {
			}
			LinearItemBean itemBeanTemp = new LinearItemBean();
			itemBeanTemp.setmLabel(mLabels[i]);
			itemBeanTemp.setmValue(values.get(i));
			mList.add(itemBeanTemp);
		}
	}

	// 将对象转换成列表
	private List<String> beanToList(ZczbYh itemBean) {
		// Values are added in mLabels order; the filter above reads positions 4 and 11, so every
		// add must keep its place.
		List<String> values = new ArrayList<String>();
		values.add(itemBean.getYhQk());
		values.add(itemBean.getYhAdds());
		values.add(itemBean.getSourceName());
		values.add(itemBean.getYhFxTime());
		// Only "1" maps to a general hazard; any other value maps to a major one.
		values.add(itemBean.getYhType().equals("1") ? "一般隐患" : "重大隐患");
		values.add(itemBean.getYhXcyy());
		values.add(itemBean.getYhYxfw());
		try {
			// "1" gives immediate rectification and any other value gives rectification by
			// deadline; if the lookup throws, an empty string keeps the later positions aligned.
			values.add(itemBean.getYhZgType().equals("1") ? "立即整改" : "限期整改");
		} catch (Exception e) {
			values.add("");
		}
		values.add(itemBean.getYhJkcs());
		values.add(itemBean.getYhJkcs());
		values.add(itemBean.getYhZgTime());
		// "1" gives not rectified and "2" gives in progress; any other value, including null,
		// gives rectified.
		values.add("1".equals(itemBean.getYhIsZg()) ? "未整改" : "2"
				.equals(itemBean.getYhIsZg()) ? "整改中" : "已整改");

		// The after-rectification section is made visible when the record is rectified or when
		// after-images exist; otherwise it keeps its layout visibility.
		if (values.get(11).equals("已整改")) {
			mLinearHiddenAfter.setVisibility(View.VISIBLE);
		}
		
		if (StringUtils.isNotEmpty(fjPath2)) {
			mLinearHiddenAfter.setVisibility(View.VISIBLE);
		}

		values.add(itemBean.getYhZgZrr());
		values.add(itemBean.getYhZrrTel());
		values.add(itemBean.getYhWcTime());
		return values;
	}

	@Override
	protected void onDestroy() {
		if (mQueue != null) {
			// Stopping the queue halts image requests still pending when the activity closes.
			mQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Colours the file name blue and makes a tap download mFildUrl into a fixed directory on
	 * external storage under the given title, with toasts for start, success and failure.
	 */
	private void fileLoad(TextView tvValue, final String mFildUrl,
			final String title) {
		Color color = new Color();
		tvValue.setTextColor(color.BLUE);
		tvValue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mHttpUtils.download(mFildUrl, "/sdcard/qhdzat/" + title,
						new RequestCallBack<File>() {

							@Override
							public void onStart() {
								super.onStart();
								Toast.makeText(NotCorrectedTroubleDetailOtherActivity.this,
										"开始下载", Toast.LENGTH_LONG).show();
							}

							@Override
							public void onSuccess(
									ResponseInfo<File> responseInfo) {
								// The success toast shows the local path where the file was saved.
								Toast.makeText(NotCorrectedTroubleDetailOtherActivity.this,
										"downloaded:"
												+ responseInfo.result.getPath(),
										Toast.LENGTH_LONG).show();
							}

							@Override
							public void onFailure(HttpException arg0,
									String arg1) {
								Toast.makeText(NotCorrectedTroubleDetailOtherActivity.this, "下载失败",
										Toast.LENGTH_LONG).show();
							}
						});
			}
		});
	}
}
