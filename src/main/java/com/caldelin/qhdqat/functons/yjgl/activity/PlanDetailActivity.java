/*
 * Fetches the full record of one emergency plan from the server using the "id" intent extra, fills
 * the detail views, and lets the user open the plan's attached document. Control runs onCreate,
 * initWidgets, initView to bind the views, then getData, which shows a loading dialog and posts
 * through a Volley queue. handleSuccessResponse parses the response, and inputView writes it to
 * the views. inputView also stores the attachment path in planEmerFj and makes the document view
 * clickable. A click reuses a file already saved under external storage or downloads it with
 * xUtils, then openFile picks a viewer intent by file extension. The queue is stopped in
 * onDestroy.
 */
package com.caldelin.qhdqat.functons.yjgl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.yjgl.bean.EmerPlan;
import com.caldelin.qhdqat.utils.OpenFileHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class PlanDetailActivity extends Activity implements View.OnClickListener {

	// 设置页面标题
	private TextView mTitleView;
	// 设置页面返回按钮
	private TextView mBack;
	// requestQueue
	private RequestQueue mRequestQueue;
	/**
	 * Loading dialog created on each getData call; it is stopped on every response path: success,
	 * failure code, empty body, parse error and request error.
	 */
	private CaldelinLoadingDialog mDialog;

	// 应急预案编号
	private TextView mTvYaBaBh;
	private TextView mTvDqBb;
	// 应急预案名称
	private TextView mTvYjYbMc;
	private TextView mTvSyLy;
	private EmerPlan emerSupplies;

	private TextView mTvHyLb;
	private TextView mTvYaJb;
	private TextView mTvYaLb;
	private TextView mTvWxMb;
	private TextView mTvGlSj;

	private TextView mTvBzYj;

	private TextView mTvFbQy;
	private TextView mTvFbWh;
	private TextView mTvQfr;
	private TextView mTvFbRq;
	// 应急预案文档
	private TextView mTvYjYaWd;

	/**
	 * Attachment path from the last parsed plan; inputView writes it, and the document view's
	 * click listener reads it later to build the download URL and the local file name.
	 */
	private String planEmerFj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yjgl_plan_detail);
		initWidgets();
	}

	@Override
	protected void onDestroy() {
		// Stops the queue's dispatchers when the screen goes away; the null check covers a queue
		// that was never created.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	// 初始化控件
	protected void initWidgets() {
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("应急预案详情");
		initView();
		// The queue has to exist before getData, which posts through it right away.
		mRequestQueue = Volley.newRequestQueue(this);
		getData();
	}

	private void initView() {
		// 应急预案编号
		mTvYaBaBh = (TextView) findViewById(R.id.plan_detail_ybabh);
		mTvDqBb = (TextView) findViewById(R.id.plan_detail_dqbbh);
		// 应急预案名称
		mTvYjYbMc = (TextView) findViewById(R.id.plan_detail_yjyamc);
		mTvSyLy = (TextView) findViewById(R.id.plan_detail_syly);

		mTvHyLb = (TextView) findViewById(R.id.plan_detail_hylb);
		mTvYaJb = (TextView) findViewById(R.id.plan_detail_yajb);
		mTvYaLb = (TextView) findViewById(R.id.plan_detail_yalb);
		mTvWxMb = (TextView) findViewById(R.id.plan_detail_wxmb);
		mTvGlSj = (TextView) findViewById(R.id.plan_detail_glsj);

		mTvBzYj = (TextView) findViewById(R.id.plan_detail_bzyj);

		mTvFbQy = (TextView) findViewById(R.id.plan_detail_fbqy);
		mTvFbWh = (TextView) findViewById(R.id.plan_detail_fbwh);
		mTvQfr = (TextView) findViewById(R.id.plan_detail_qfr);
		mTvFbRq = (TextView) findViewById(R.id.plan_detail_fbrq);
		// 应急预案文档
		mTvYjYaWd = (TextView) findViewById(R.id.plan_detail_yjyawd);
	}

	private void getData() {
		mDialog = new CaldelinLoadingDialog(this);
		mDialog.startLoadingDialog();
		// The plan id from the launching intent is appended to the request path; getExtras() must
		// be non-null and hold "id" for this line to succeed.
		String url = "http://203.0.113.37:9000/qhdcorpmobile//emerPlan/toshowplan/"
				+ getIntent().getExtras().getString("id");
		// No request parameters are sent. A failed request only closes the dialog; unlike a bad
		// return code, it shows no toast.
		VolleyUtil.post(mRequestQueue, url, null, new VolleyUtil.PostCallback() {

			@Override
			public void onResponse(String response) {
				handleSuccessResponse(response);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				mDialog.stopLoadingDialog();
			}
		});
	}

	/**
	 * @Title:handleSuccessResponse
	 * @Description:成功返回
	 * @return:void
	 */
	protected void handleSuccessResponse(String response) {
		// An empty body is treated as no result: the dialog closes and the views keep their layout
		// text.
		if (!StringUtils.isEmpty(response)) {
			JsonView jsonView = null;
			try {
				jsonView = JSON.parseObject(response, JsonView.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A body that fails to parse leaves jsonView null, which gives a null code and so
			// lands in the failure branch below.
			String code = jsonView == null ? null : jsonView.getReturnCode();
			// Only a return code of exactly "-100" is taken as data; any other code, including
			// null, shows the failure toast.
			if (!"-100".equals(code)) {
				mDialog.stopLoadingDialog();
				Toast.makeText(PlanDetailActivity.this, "数据获取失败！",
						Toast.LENGTH_LONG).show();
			} else {
				try {
					// The string form of the data payload is parsed again as an EmerPlan; if
					// either step throws, the exception is printed, the dialog still closes and
					// the views stay unchanged.
					String data = jsonView.getData().toString();
					emerSupplies = JSON.parseObject(data, EmerPlan.class);
					inputView(emerSupplies);
				} catch (Exception e) {
					e.printStackTrace();
				}
				mDialog.stopLoadingDialog();
			}
		} else {
			mDialog.stopLoadingDialog();
		}
	}

	/**
	 * Copies each non-empty field of the fetched plan into its view, leaving empty ones at the
	 * layout text, and wires the document link.
	 */
	private void inputView(EmerPlan emerPlan) {
		// 应急预案编号
		String planNumber = emerPlan.getPlanNumber();
		if (!StringUtils.isEmpty(planNumber)) {
			mTvYaBaBh.setText(planNumber);
		}
		String planVersion = emerPlan.getPlanVersion();
		if (!StringUtils.isEmpty(planVersion)) {
			mTvDqBb.setText(planVersion);
		}
		// 应急预案名称
		String planName = emerPlan.getPlanName();
		if (!StringUtils.isEmpty(planName)) {
			mTvYjYbMc.setText(planName);
		}
		String planField = emerPlan.getPlanField();
		if (!StringUtils.isEmpty(planField)) {
			mTvSyLy.setText(planField);
		}
		String planCategory = emerPlan.getPlanCategory();
		if (!StringUtils.isEmpty(planCategory)) {
			mTvHyLb.setText(planCategory);
		}
		String planGrade = emerPlan.getPlanGrade();
		if (!StringUtils.isEmpty(planGrade)) {
			mTvYaJb.setText(planGrade);
		}
		String planCate = emerPlan.getPlanCate();
		if (!StringUtils.isEmpty(planCate)) {
			mTvYaLb.setText(planCate);
		}
		String planTarget = emerPlan.getPlanTarget();
		if (!StringUtils.isEmpty(planTarget)) {
			mTvWxMb.setText(planTarget);
		}
		String planEvent = emerPlan.getPlanEvent();
		if (!StringUtils.isEmpty(planEvent)) {
			mTvGlSj.setText(planEvent);
		}
		String planAccording = emerPlan.getPlanAccording();
		if (!StringUtils.isEmpty(planAccording)) {
			mTvBzYj.setText(planAccording);
		}
		String planIssueUnit = emerPlan.getPlanIssueUnit();
		if (!StringUtils.isEmpty(planIssueUnit)) {
			mTvFbQy.setText(planIssueUnit);
		}
		String planIssueNum = emerPlan.getPlanIssueNum();
		if (!StringUtils.isEmpty(planIssueNum)) {
			mTvFbWh.setText(planIssueNum);
		}
		String planIssuer = emerPlan.getPlanIssuer();
		if (!StringUtils.isEmpty(planIssuer)) {
			mTvQfr.setText(planIssuer);
		}
		String planIssueDate = emerPlan.getPlanIssueDate();
		if (!StringUtils.isEmpty(planIssueDate)) {
			try {
				// Keeps only the text before the first space, so a value holding a date and a time
				// separated by a space shows the date alone. A value made only of spaces gives an
				// empty array from split, and the catch absorbs the index error.
				mTvFbRq.setText(planIssueDate.split(" ")[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 应急预案文档
		String planEmerFjDesc = emerPlan.getPlanEmerFjDesc();
		// Saved to the field even when the description is empty, but the link is shown and made
		// clickable only when there is a description.
		planEmerFj = emerPlan.getPlanEmerFj();
		if (!StringUtils.isEmpty(planEmerFjDesc)) {
			mTvYjYaWd.setText(planEmerFjDesc);
			// Each click rebuilds the URL and target path from the current planEmerFj.
			mTvYjYaWd.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					HttpUtils http = new HttpUtils();
					String url = "http://203.0.113.37:9000/qhdfile/" + planEmerFj;
					// The name is cut at the last slash and keeps that slash, so planEmerFj
					// "docs/a.pdf" gives "/a.pdf" and a target path ending in
					// "/qhdzat/file/a.pdf".
					String fileName = (String) url.subSequence(
							url.lastIndexOf("/"), url.length());
					final String storePath = Environment
							.getExternalStorageDirectory().getAbsolutePath()
							+ "/qhdzat/file" + fileName;

					File file = new File(storePath);
					// A file already at that path is opened as is, without checking the server
					// copy, so a changed attachment saved under the same name is not fetched
					// again.
					if (file.exists()) {
						showAttachment(file);
					} else {

						http.download(url, storePath, true,
								new RequestCallBack<File>() {
									@Override
									public void onStart() {
										Log.i("@@@", "conn...");
									}

									@Override
									public void onLoading(long total,
											long current, boolean isUploading) {

									}

									@Override
									public void onSuccess(
											ResponseInfo<File> responseInfo) {
										Log.i("@@@", "onSuccess");
										// The downloaded file goes to openFile, which itself
										// reports a result it cannot use.
										showAttachment(responseInfo.result);
									}

									@Override
									public void onFailure(HttpException error,
											String msg) {
										// A download failure only shows a toast; nothing is
										// opened.
										Toast.makeText(
												PlanDetailActivity.this,
												"加载附件失败！",
												Toast.LENGTH_LONG).show();
									}
								});
					}
				}
			});
		}
	}

	/**
	 * 展示附件
	 * 
	 * @param file
	 */
	private void showAttachment(File file) {
		openFile(file);
	}

	/**
	 * Chooses a viewer intent from the path's suffix, trying the extension arrays in this order:
	 * image, web text, package, audio, video, text, PDF, Word, Excel, PPT. The first array that
	 * matches wins, so a suffix listed in two arrays goes to the earlier one.
	 */
	private void openFile(File vfile) {
		// A null file, or a path that is missing or is not a regular file, stops here with a
		// toast.
		if (vfile == null || !vfile.isFile()) {
			Toast.makeText(this, "对不起,该附件无法识别！", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent;
		// The full path string is tested, so matching depends only on how it ends.
		String fileName = vfile.toString();
		if (OpenFileHelper.checkEndsWithInStringArray(fileName,
				getResources().getStringArray(R.array.fileExtensionImage))) {

			intent = OpenFileHelper.getImageFileIntent(vfile);
			startActivity(intent);
		} else if (OpenFileHelper
				.checkEndsWithInStringArray(
						fileName,
						getResources().getStringArray(
								R.array.fileExtensionWebText))) {

			intent = OpenFileHelper.getHtmlFileIntent(vfile);
			startActivity(intent);

		} else if (OpenFileHelper
				.checkEndsWithInStringArray(fileName, getResources()
						.getStringArray(R.array.fileExtensionPackage))) {

			intent = OpenFileHelper.getApkFileIntent(vfile);
			startActivity(intent);

		} else if (OpenFileHelper.checkEndsWithInStringArray(fileName,
				getResources().getStringArray(R.array.fileExtensionAudio))) {

			intent = OpenFileHelper.getAudioFileIntent(vfile);
			startActivity(intent);

		} else if (OpenFileHelper.checkEndsWithInStringArray(fileName,
				getResources().getStringArray(R.array.fileExtensionVideo))) {

			intent = OpenFileHelper.getVideoFileIntent(vfile);
			startActivity(intent);

		} else if (OpenFileHelper.checkEndsWithInStringArray(fileName,
				getResources().getStringArray(R.array.fileExtensionText))) {

			intent = OpenFileHelper.getTextFileIntent(vfile);
			startActivity(intent);

		} else if (OpenFileHelper.checkEndsWithInStringArray(fileName,
				getResources().getStringArray(R.array.fileExtensionPdf))) {

			intent = OpenFileHelper.getPdfFileIntent(vfile);
			startActivity(intent);

		} else if (OpenFileHelper.checkEndsWithInStringArray(fileName,
				getResources().getStringArray(R.array.fileExtensionWord))) {

			intent = OpenFileHelper.getWordFileIntent(vfile);
			startActivity(intent);

		} else if (OpenFileHelper.checkEndsWithInStringArray(fileName,
				getResources().getStringArray(R.array.fileExtensionExcel))) {

			intent = OpenFileHelper.getExcelFileIntent(vfile);
			startActivity(intent);

		} else if (OpenFileHelper.checkEndsWithInStringArray(fileName,
				getResources().getStringArray(R.array.fileExtensionPPT))) {

			intent = OpenFileHelper.getPPTFileIntent(vfile);
			startActivity(intent);

		} else {
			// No array matched, so no activity is started.
			Toast.makeText(this, "无法打开该附件,请安装相应的软件！", Toast.LENGTH_SHORT)
					.show();

		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button uses this listener; the document link has its own.
		switch (v.getId()) {
		// 返回
		case R.id.left_btn:
			finish();
			break;
		default:
			break;
		}
	}
}
