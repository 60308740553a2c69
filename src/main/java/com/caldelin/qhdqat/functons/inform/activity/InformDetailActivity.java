/*
 * Shows one notice passed in the intent under OANOTICE, marks it read on the server and lists its
 * attachments as tappable links. initData starts a loading dialog and posts the notice ids. The
 * reply, success or failure, goes to displayData, which fills the labelled notice fields and then
 * adds one link per attachment. Tapping a link opens a cached copy from external storage, or
 * downloads it first, then picks a viewer intent by file extension. Leaving by the back button or
 * back key sets RESULT_READ and requests the unread count, which is broadcast to other screens.
 */
package com.caldelin.qhdqat.functons.inform.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.activity.CustomBaseActivity;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.inform.entity.OaNoticeFj;
import com.caldelin.qhdqat.functons.inform.entity.OaNoticeUser;
import com.caldelin.qhdqat.homepage.entity.LinearItemBean;
import com.caldelin.qhdqat.utils.DateUtil;
import com.caldelin.qhdqat.utils.OpenFileHelper;
import com.caldelin.qhdqat.utils.loading.DefaultLoadingDialog;
import com.caldelin.qhdqat.widget.LinearLayoutItemUi;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InformDetailActivity extends CustomBaseActivity {
	/**
	 * Result code handed to the calling screen on exit through the back button or back key.
	 */
	public static int RESULT_READ = 101;
	private LinearLayout mLinearLayout;
	private LinearLayout mAttachmentLayout;
	/**
	 * Rows build up here across calls to initDataFromBean, since nothing clears the list.
	 */
	private List<LinearItemBean> mList = new ArrayList<LinearItemBean>();
	/**
	 * Order must match beanToList: label i pairs with value i, and index 5, the content, is
	 * rendered as HTML.
	 */
	private final String[] mLabels = new String[] { "标题:", "发送者:", "紧急程度:",
			"发送时间:", "短信提醒:", "内容:" };
	private DefaultLoadingDialog mDialog;
	private RequestQueue mRequestQueue;
	/**
	 * One queue shared by all instances of this activity, built from the application context so it
	 * holds no activity; mRequestQueue only points at it.
	 */
	private static RequestQueue sRequestQueue;

	private OaNoticeUser mItemBean;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_inform_detail);
	}

	@Override
	public void initView() {
		initWidget();
	}

	private void initWidget() {
		mBackTV = (TextView) findViewById(R.id.left_btn);
		mTitleTV = (TextView) findViewById(R.id.title_tv);
		mBackTV.setOnClickListener(this);
		mLinearLayout = (LinearLayout) findViewById(R.id.inform_detail_layout);
		mAttachmentLayout = (LinearLayout) findViewById(R.id.attachment_layout);
	}

	@Override
	public void initData() {
		mDialog = DefaultLoadingDialog.createDialog(this);
		// The dialog starts before the request, and only the two callbacks in postRequest stop it.
		mDialog.startLoadingDialog();
		mTitleTV.setText("公告通知详情");
		if (sRequestQueue == null) {
			sRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		mRequestQueue = sRequestQueue;
		// The starting intent must carry an OaNoticeUser extra under OANOTICE; later methods
		// dereference mItemBean with no null check.
		mItemBean = (OaNoticeUser) getIntent().getExtras().get("OANOTICE");
		postRequest();
	}

	private void postRequest() {
		try {
			Map<String, String> param = new HashMap<String, String>();
			if (StringUtils.isNotEmpty(mItemBean.getId() + "")) {
				param.put("id", mItemBean.getId() + "");
				try {
					// If the bean has no OaNotice, the exception is caught here and the read flag
					// is still posted without noticId.
					param.put("noticId", mItemBean.getOaNotice().getId() + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Posts the notice-user id and notice id to mark the notice read; the reply's data
				// also carries the attachment list that handleSuccessResponse reads.
				VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile/notice/setIsRead", param, new VolleyUtil.PostCallback() {
							@Override
							public void onResponse(String response) {
								mDialog.stopLoadingDialog();
								handleSuccessResponse(response);
							}
							@Override
							public void onErrorResponse(VolleyError error) {
								mDialog.stopLoadingDialog();
								Toast.makeText(InformDetailActivity.this,
										"加载数据失败，请检查网络！", Toast.LENGTH_LONG).show();
								// On failure the notice fields are still shown from the bean
								// passed in, with no attachment links.
								displayData(null);
							}
						});
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void handleSuccessResponse(String response) {
		List<OaNoticeFj> list = null;
		try {
			JsonView jsonView = JSON.parseObject(response,JsonView.class);
			// Only return code -100 counts as success; otherwise list stays null and only the
			// notice fields are shown.
			if (!"-100".equals(jsonView.getReturnCode())) {
				Toast.makeText(InformDetailActivity.this, "数据获取失败！",
						Toast.LENGTH_LONG).show();
			} else {
				// The data is turned back into text and reparsed with org.json to pull out the
				// OaNoticeFj array, which fastjson then maps to beans; any parse error is caught
				// and leaves list null.
				String data = jsonView.getData().toString();
				JSONObject jsonObject = new JSONObject(data);
				String result = jsonObject.getString("OaNoticeFj");
				list = JSON.parseArray(result,OaNoticeFj.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		displayData(list);
	}

	private void displayData(List<OaNoticeFj> list) {
		initDataFromBean();
		// 没有附件数据时只显示公告内容
		if (list == null) {
			return;
		}
		// Adds one underlined blue link per attachment, stacked in mAttachmentLayout.
		for (int i = 0; i < list.size(); i++) {
			TextView titleTV = new TextView(this);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			titleTV.setText(list.get(i).getFjTitle());
			titleTV.setGravity(Gravity.CENTER_HORIZONTAL);
			titleTV.setTop(10);
			titleTV.setTextSize(20);
			titleTV.setTextColor(Color.BLUE);
			titleTV.setMinHeight(50);
			titleTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
			mAttachmentLayout.addView(titleTV, params);
			// The server-relative path is stored in the tag and read back from the view on tap, so
			// the listener needs no captured index.
			titleTV.setTag(list.get(i).getFjPath());
			titleTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HttpUtils http = new HttpUtils();
					String url = "http://203.0.113.10:9000/qhdfile/"
							+ (String) v.getTag();
					// Keeps the last slash and what follows it. For a tag docs/a.pdf the name is
					// /a.pdf, which gives a local path ending in /qhdzat/file/a.pdf.
					String name = url.subSequence(url.lastIndexOf("/"),
							url.length()).toString();
					final String path = Environment.getExternalStorageDirectory().getAbsolutePath()
							+ "/qhdzat/file" + name;
					File file = new File(path);
					// A file already at that path is opened at once, so two attachments with the
					// same file name share one local copy.
					if (file.exists()) {
						showAttachment(file);
					} else {
						// The true argument is xUtils' autoResume flag for a partial download; on
						// success the downloaded File is opened.
						http.download(url, path,true,new RequestCallBack<File>() {
									@Override
									public void onStart() {
										Log.i("@@@", "conn...");
									}
									@Override
									public void onLoading(long total,long current, boolean isUploading) {
									}
									@Override
									public void onSuccess(
											ResponseInfo<File> responseInfo) {
										Log.i("@@@", "onSuccess");
										showAttachment(responseInfo.result);
									}
									@Override
									public void onFailure(HttpException error,String msg) {
										Toast.makeText(InformDetailActivity.this,
												"加载附件失败！", Toast.LENGTH_LONG).show();
									}
								});
					}
				}
			});
		}
	}

	private void showAttachment(File file) {
		openFile(file);
	}

	// 调用系统应用程序打开不同类型的文件
	private void openFile(File vfile) {
		// Rejects null and anything that is not a regular file, such as a directory or a path that
		// was never written.
		if (vfile == null || !vfile.isFile()) {
			Toast.makeText(this, "对不起,该附件无法识别！", Toast.LENGTH_SHORT).show();
			return;
		}
		String vfileName = vfile.toString();

		// Extension groups are checked in this fixed order, and the first group whose resource
		// list matches the file name wins; a name that matches none shows a hint to install a
		// viewer.
		if (OpenFileHelper.checkEndsWithInStringArray(vfileName,
				getResources().getStringArray(R.array.fileExtensionImage))) {
			Intent vIntent = OpenFileHelper.getImageFileIntent(vfile);
			startActivity(vIntent);
		} else if (OpenFileHelper.checkEndsWithInStringArray(vfileName,
				getResources()
						.getStringArray(R.array.fileExtensionWebText))) {
			Intent vIntent = OpenFileHelper.getHtmlFileIntent(vfile);
			startActivity(vIntent);
		} else if (OpenFileHelper
				.checkEndsWithInStringArray(vfileName, getResources()
						.getStringArray(R.array.fileExtensionPackage))) {
			Intent vIntent = OpenFileHelper.getApkFileIntent(vfile);
			startActivity(vIntent);

		} else if (OpenFileHelper
				.checkEndsWithInStringArray(vfileName, getResources()
						.getStringArray(R.array.fileExtensionAudio))) {
			Intent vIntent = OpenFileHelper.getAudioFileIntent(vfile);
			startActivity(vIntent);
		} else if (OpenFileHelper
				.checkEndsWithInStringArray(vfileName, getResources()
						.getStringArray(R.array.fileExtensionVideo))) {
			Intent vIntent = OpenFileHelper.getVideoFileIntent(vfile);
			startActivity(vIntent);
		} else if (OpenFileHelper
				.checkEndsWithInStringArray(vfileName, getResources()
						.getStringArray(R.array.fileExtensionText))) {
			Intent vIntent = OpenFileHelper.getTextFileIntent(vfile);
			startActivity(vIntent);
		} else if (OpenFileHelper.checkEndsWithInStringArray(vfileName,
				getResources().getStringArray(R.array.fileExtensionPdf))) {
			Intent vIntent = OpenFileHelper.getPdfFileIntent(vfile);
			startActivity(vIntent);
		} else if (OpenFileHelper
				.checkEndsWithInStringArray(vfileName, getResources()
						.getStringArray(R.array.fileExtensionWord))) {
			Intent vIntent = OpenFileHelper.getWordFileIntent(vfile);
			startActivity(vIntent);

		} else if (OpenFileHelper
				.checkEndsWithInStringArray(vfileName, getResources()
						.getStringArray(R.array.fileExtensionExcel))) {
			Intent vIntent = OpenFileHelper.getExcelFileIntent(vfile);
			startActivity(vIntent);

		} else if (OpenFileHelper.checkEndsWithInStringArray(vfileName,
				getResources().getStringArray(R.array.fileExtensionPPT))) {
			Intent vIntent = OpenFileHelper.getPPTFileIntent(vfile);
			startActivity(vIntent);
		} else {
			Toast.makeText(this, "无法打开该附件,请安装相应的软件！", Toast.LENGTH_SHORT)
					.show();
		}
	}

	private void initDataFromBean() {
		// Rewrites the bean's note flag in place: "0" becomes 否, and any other value, null
		// included, becomes 是.
		mItemBean.getOaNotice().setIsNote(
				"0".equals(mItemBean.getOaNotice().getIsNote()) ? "否" : "是");
		// values holds exactly six entries, one per label, so mLabels and beanToList must change
		// together.
		List<String> values = beanToList(mItemBean);
		for (int i = 0; i < mLabels.length; i++) {
			LinearItemBean itemBeanTemp = new LinearItemBean();
			itemBeanTemp.setmLabel(mLabels[i]);
			itemBeanTemp.setmValue(values.get(i));
			mList.add(itemBeanTemp);
		}
		for (int i = 0; i < mList.size(); i++) {
			LinearLayoutItemUi itemUi = new LinearLayoutItemUi(this);
			LinearItemBean item = mList.get(i);
			// Index 5 is the content row, which may hold HTML markup, so it goes through
			// setmItemValueByHtml.
			if (i == 5) {
				itemUi.setmItemValueByHtml(item.getmValue());
			} else {
				itemUi.setmItemValue(item.getmValue());
			}
			itemUi.setmItemName(item.getmLabel());
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			mLinearLayout.addView(itemUi, params);
		}
	}

	/**
	 * Builds values in label order: title, sender's real name, urgency, formatted send time, note
	 * flag and content; getOaNotice and getTbUser must be non-null.
	 */
	private List<String> beanToList(OaNoticeUser itemBean) {
		List<String> values = new ArrayList<String>();
		values.add(itemBean.getOaNotice().getNoticeTitle());
		values.add(itemBean.getOaNotice().getTbUser().getRealName());
		values.add(itemBean.getOaNotice().getIsExigence());
		values.add(DateUtil.getFormatDate(itemBean.getOaNotice()
				.getNoticeTime()));
		values.add(itemBean.getOaNotice().getIsNote());
		values.add(itemBean.getOaNotice().getNoticeContent());
		return values;
	}

	// 取得文件类型
	private String getMIMEType(File file) {
		String type = "*/*";
		String fName = file.getName();
		int dotIndex = fName.lastIndexOf(".");
		if (dotIndex < 0) {
			return type;
		}
		String end = fName.substring(dotIndex, fName.length()).toLowerCase();
		if (end == "") {
			return type;
		}
		if (end.equals(".doc") || end.equals(".docx")) {
			return "application/msword";
		}
		if (end.equals(".png") || end.equals(".bmp") || end.equals(".jpg")
				|| end.equals(".jpeg") || end.equals(".gif")) {
			return "image/*";
		}
		if (end.equals(".xls") || end.equals(".xlsx")) {
			return "application/vnd.ms-excel";
		}

		return type;
	}

	@Override
	protected void widgetOnClick(View view) {
		switch (view.getId()) {
		case R.id.left_btn:
			// The result is set before finish so the caller gets RESULT_READ. The count request
			// goes on the shared static queue, which outlives this activity, so its reply can
			// arrive after the screen closes.
			setResult(RESULT_READ);
			getNoticeCount();
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key takes the same steps as the back button, then passes the key on to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_READ);
			getNoticeCount();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void getNoticeCount() {
		Map<String, String> param = new HashMap<String, String>();
		// Appending "" turns the corp id into text whatever its type.
		param.put("corpId", AppContext.user.getCorpId() + "");
		VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile//notice/count",
				param, new VolleyUtil.PostCallback() {
					@Override
					public void onResponse(String response) {
						if (response != null) {
							JsonView jsonView = JSON.parseObject(response,JsonView.class);
							if ("-100".equals(jsonView.getReturnCode())) {
								String value = jsonView.getData().toString();
								try {
									JSONObject jsonObject = new JSONObject(value);
									String unreadNumber = jsonObject.getString("unreadNumber");
									Intent mIntent = new Intent();
									// On return code -100, unreadNumber is broadcast under this
									// action as the string extra number; other codes send nothing.
									mIntent.setAction("cn.abel.action.main.notice.num");
									mIntent.putExtra("number",unreadNumber.toString());
									sendBroadcast(mIntent);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}

					// Errors are ignored, so the unread count is not refreshed.
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
	}

}
