/*
 * Collects pictures by camera or gallery, uploads each file as soon as it is chosen, and then
 * saves the list of uploaded paths for the user's company. onActivityResult hands each local path
 * to httpAddPhoto, a multipart xUtils upload with a progress bar. On success, addPhotoView shows a
 * thumbnail and records the server path in photoUrls. onSubmit joins photoUrls into one
 * comma-separated field and posts it with Volley; on return code "-100" it sets result URI and
 * finishes, which makes YhSbActivity reload. Leaving with the back key or the left button while
 * photoUrls is non-empty first asks whether to save.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.down.Downloader;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.FileUpLoadBean;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.utils.PhotoUtils;
import com.caldelin.qhdqat.utils.image.ImageUtil;
import com.caldelin.qhdqat.widget.MarqueeTextView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class YhsbAddPhotoActivity extends Activity implements View.OnClickListener {

	private MarqueeTextView title_tv;
	private TextView left_btn;
	private TextView right_btn;
	private TextView tvAddTp;
	private TextView tvXzTp;
	private LinearLayout llPhoto;

	public static final int REQUEST_TAKE_PHOTO = 10000;
	public static final int REQUEST_PICK_IMAGE = 10001;
	/**
	 * Holds the path returned by PhotoUtils.takePhoto between launching the camera and
	 * onActivityResult, which checks and uploads that same path.
	 */
	public static String REQUEST_TAKE_PHOTO_URI = "";
	private PhotoUtils photoUtils;
	/**
	 * Last path segment of each server path, added alongside photoUrls.
	 */
	private ArrayList<String> names = new ArrayList<String>();
	/**
	 * Server paths from successful uploads, in upload order. A non-empty list allows saving and
	 * triggers the leave prompt.
	 */
	private ArrayList<String> photoUrls = new ArrayList<String>();
	private CaldelinLoadingDialog mDialog;
	/**
	 * Result code sent back on a successful save; it matches the value YhSbActivity checks.
	 */
	private static final int URI = 8;
	private LinearLayout mLayoutUploadProgress;
	private ProgressBar mProgressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yhsb_addphoto);
		initWeight();
	}

	private void initWeight() {
		left_btn = (TextView) findViewById(R.id.left_btn);
		right_btn = (TextView) findViewById(R.id.right_btn);
		title_tv = (MarqueeTextView) findViewById(R.id.title_tv);
		tvAddTp = (TextView) findViewById(R.id.tv_add_tp);
		tvXzTp = (TextView) findViewById(R.id.tv_xz_tp);
		llPhoto = (LinearLayout) findViewById(R.id.ll_zczb_photo_linear);

		title_tv.setText("采集图片");
		right_btn.setText("保存");
		right_btn.setVisibility(View.VISIBLE);
		left_btn.setOnClickListener(this);
		right_btn.setOnClickListener(this);
		tvAddTp.setOnClickListener(this);
		tvXzTp.setOnClickListener(this);
		
		mLayoutUploadProgress = (LinearLayout) this.findViewById(R.id.linear_upload_progress);
		mProgressBar = (ProgressBar) this.findViewById(R.id.upload_progress);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_add_tp:
			REQUEST_TAKE_PHOTO_URI = PhotoUtils.takePhoto(this,"");
			break;

		case R.id.tv_xz_tp:
			PhotoUtils.pickPhoto(this);
			break;
		case R.id.left_btn:
			// Cancel dismisses the dialog and finishes without saving. Confirm submits, and the
			// screen closes only when the save returns "-100".
			if (photoUrls.size() > 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("是否保存采集的图片？");
				builder.setCancelable(false);
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								finish();
							}
						});
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								right_btn.setClickable(false);
								onSubmit();
							}
						});
				builder.create();
				builder.show();
			} else {
				finish();
			}
			break;
		case R.id.right_btn:
			if (photoUrls.size() != 0) {
				// The button stays disabled until a save callback re-enables it, so a second tap
				// cannot post the same list twice.
				right_btn.setClickable(false);
				onSubmit();
			} else {
				Toast.makeText(YhsbAddPhotoActivity.this, "请上传图片！", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Callers reach this only with at least one entry in photoUrls, which keeps the trailing-comma
	 * trim below in range.
	 */
	void onSubmit() {
		if (mDialog == null) {
			mDialog = new CaldelinLoadingDialog(this);
		}
		mDialog.startLoadingDialog();
		StringBuffer bufferImage;
		bufferImage = new StringBuffer();
		for(int i=0;i<photoUrls.size();i++){
			// Every path gets a trailing comma, e.g. "a/1.jpg" and "b/2.jpg" give
			// "a/1.jpg,b/2.jpg,". The substring below then drops the last comma.
			bufferImage.append(photoUrls.get(i)+",");
		}
		String photoData = bufferImage.toString();
		
		
		// A new request queue is created for each submit.
		final RequestQueue queue = Volley.newRequestQueue(this);
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("corpId", "" + AppContext.user.getCorpId());
		paramMap.put("path", photoData.substring(0, photoData.length()-1));
		paramMap.put("phone",  AppContext.user.getMobilePhone()+"");
		String URL = "http://203.0.113.10:9000/qhdcorpmobile//zczb/yhpic/save";
		VolleyUtil.post(queue, URL, paramMap, new VolleyUtil.PostCallback() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(YhsbAddPhotoActivity.this, "上传失败！", Toast.LENGTH_SHORT).show();
				mDialog.stopLoadingDialog();
				right_btn.setClickable(true);
			}

			@Override
			public void onResponse(String response) {
				right_btn.setClickable(true);// 可以点击
				mDialog.stopLoadingDialog();
				// A null body stops here, with the button and dialog already reset. Any code other
				// than "-100" shows a failure toast and keeps the screen open for another try.
				if (response != null) {
					JsonView jsonView = JSON.parseObject(response,
							JsonView.class);
					String code = jsonView.getReturnCode();
					if ("-100".equals(code)) {
						String returnInfo = jsonView.getReturnInfo();
						Toast.makeText(YhsbAddPhotoActivity.this, returnInfo,
								Toast.LENGTH_SHORT).show();
						// The result code, not an intent, tells YhSbActivity to reload from page
						// 1.
						YhsbAddPhotoActivity.this.setResult(URI, null);
						finish();
					} else {
						Toast.makeText(YhsbAddPhotoActivity.this, "数据获取失败！",
								Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}

	// -------------------------------------------------上传图片--------------------------------------------------------

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A gallery return with no intent, such as a cancel, uploads nothing. Otherwise PhotoUtils
		// resolves the picked file's path.
		if (requestCode == REQUEST_PICK_IMAGE) {
			if (data == null) {
				return;
			}
			String photoPath = PhotoUtils.getPhotoPathFromIntent(this, data);
			
			httpAddPhoto("http://203.0.113.10:9000/qhdcorpmobile//zczb/upload", photoPath);

		}
		// For the camera, the path saved in onClick is checked with isTakePhotoSuccess before
		// uploading. Both branches upload to the same endpoint.
		if (requestCode == REQUEST_TAKE_PHOTO) {
			boolean isSuccess = PhotoUtils
					.isTakePhotoSuccess(REQUEST_TAKE_PHOTO_URI);
			if (isSuccess)
				httpAddPhoto("http://203.0.113.10:9000/qhdcorpmobile//zczb/upload", REQUEST_TAKE_PHOTO_URI);

		}
	}

	public void httpAddPhoto(String url, final String path) {
		HttpUtils httpUtils = new HttpUtils();
		// The timeout is 20000 ms, i.e. 20 seconds.
		httpUtils.configTimeout(20000);
		mLayoutUploadProgress.setVisibility(View.VISIBLE);
		// The text "file:/" is removed so the value is used as a plain file path, here, for the
		// attached file and for the thumbnail.
		ImageUtil.fitSizeImg(path.replace("file:/", ""));
		RequestParams params = new RequestParams();
		params.addBodyParameter("file", new File(path.replace("file:/", "")));
		// The extension is the text after the last dot, e.g. "IMG_1.jpg" gives "jpg". With no dot,
		// lastIndexOf returns -1 and the whole path is sent.
		params.addBodyParameter("fj",
				path.substring(path.lastIndexOf(".") + 1));// 文件扩展名
		params.addBodyParameter("corpId", AppContext.user.getId());

		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);
						Log.v("MKG", total + " / " + current);
						// Progress is updated only while sending, as a percentage from
						// Downloader.calculatePercentage.
						if (isUploading) {
							int progress = Downloader.calculatePercentage(
									total, current);
							mProgressBar.setProgress(progress);
						}
					};

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(YhsbAddPhotoActivity.this, msg, Toast.LENGTH_SHORT).show();
						// The progress row is hidden on failure, on a response without obj, and
						// after addPhotoView. A failed or empty upload records nothing.
						mLayoutUploadProgress.setVisibility(View.GONE);
					}

					@Override
					public void onSuccess(
							ResponseInfo<String> responseInfo) {
						// 解析返回结果 添加图片url地址
						FileUpLoadBean fileBean = JSON.parseObject(
								responseInfo.result, FileUpLoadBean.class);
						Toast.makeText(YhsbAddPhotoActivity.this, fileBean.getMsg(),
								Toast.LENGTH_SHORT).show();
						// obj carries the server path; without it, no thumbnail or path is added.
						if (fileBean.getObj() == null) {
							mLayoutUploadProgress.setVisibility(View.GONE);
							return;
						}
						addPhotoView(fileBean, path);
					}
				});
	}

	private void addPhotoView(FileUpLoadBean fileBean, String path) {
		ImageView iv = new ImageView(this);
		final Bitmap bitmap = ImageUtil
				.urlToBitmap(path.replace("file:/", ""));
		iv.setImageBitmap(bitmap);
		// The thumbnail is fixed at 200 by 200 pixels.
		ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(200, 200);
		iv.setLayoutParams(mParams);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bitmap is sent as a one-element list of byte arrays under "bitmap", which
				// ZczbLookPhotoActivity decodes back into pages.
				ArrayList<byte[]> list = new ArrayList<byte[]>();
				byte[] bitmapByte = ImageUtil.Bitmap2Bytes(bitmap);
				list.add(bitmapByte);
				Intent intent = new Intent(YhsbAddPhotoActivity.this,
						ZczbLookPhotoActivity.class);
				intent.putExtra("bitmap", list);
				startActivity(intent);
			}
		});
		iv.setImageBitmap(bitmap);
		llPhoto.addView(iv);
		photoUrls.add(fileBean.getObj());
		// The file name is the part after the last slash, e.g. "upload/x/a.jpg" gives "a.jpg".
		// names and photoUrls grow together.
		names.add(fileBean.getObj().split("/")[fileBean.getObj().split("/").length - 1]);
		mLayoutUploadProgress.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// When photos are pending, the back key asks the same save question as the left button. In
		// that case the superclass handler is skipped and false is returned, leaving the dialog's
		// buttons to finish or submit.
		if (keyCode == KeyEvent.KEYCODE_BACK && photoUrls.size() > 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("是否保存采集的图片？");
			builder.setCancelable(false);
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					});
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							right_btn.setClickable(false);
							onSubmit();
						}
					});
			builder.create();
			builder.show();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
