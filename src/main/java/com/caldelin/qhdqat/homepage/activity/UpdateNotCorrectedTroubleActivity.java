/*
 * Hosts a form for recording how a hazard record, passed in the launching intent under "ITEMBEAN",
 * was rectified: the user picks a status, a completion date, up to three photos and any number of
 * office documents. Each photo or document is uploaded as soon as it is chosen, through an xUtils
 * multipart POST, and the server path returned in the bean's obj field is appended to parallel
 * path and name lists, alongside a thumbnail or link view. On submit, postRequest joins those
 * lists into comma-separated strings and posts them, with the record id and date, through Volley.
 * A successful response sets RESULT_OK and closes the screen.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.android.volley.toolbox.Volley;
import com.caldelin.fmlibrary.ext.util.ToastUtil;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.http.volley.VolleyUtil.PostCallback;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.ui.activity.ImageDisplayActivity;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.jzframework.utils.down.Downloader;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.FileUpLoadBean;
import com.caldelin.qhdqat.homepage.entity.ZczbYh;
import com.caldelin.qhdqat.homepage.entity.ZczbYhAllView;
import com.caldelin.qhdqat.utils.FileUtils;
import com.caldelin.qhdqat.utils.OpenFileUtils;
import com.caldelin.qhdqat.utils.PhotoUtils;
import com.caldelin.qhdqat.utils.UriUtil;
import com.caldelin.qhdqat.utils.image.ImageUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateNotCorrectedTroubleActivity extends  BaseActivity implements OnClickListener {
	private ZczbYhAllView mZczbYhAllView;
	private PhotoUtils photoUtils;
	/**
	 * Static, so the path survives the trip out to the camera app: onClick stores the path
	 * returned by PhotoUtils.takePhoto here, and onActivityResult reads it back for
	 * REQUEST_TAKE_PHOTO, since that branch never looks at the returned Intent.
	 */
	public static String REQUEST_TAKE_PHOTO_URI = "";
	public static final int REQUEST_TAKE_PHOTO = 10000;
	// 取图
	public static final int REQUEST_PICK_IMAGE = 10001;

	private TextView mBackView;
	private TextView mTitleView;
	private TextView mFromCamereTV;
	private TextView mFromAlbumTV;
	private TextView mUpdateDateTV;// 整改完成时间
	private TextView mAttachmentTV;// 添加附件
	private Button mSubmitBT;
	/**
	 * mMonth is zero-based like Calendar.MONTH; the three fields start at today in initData and
	 * are overwritten whenever the date dialog is confirmed.
	 */
	private int mYear, mMonth, mDay;
	private DatePickerDialog mDatePickerDialog;
	private RadioButton mRbZging, mRbWzg;
	private LinearLayout mPhotoContainer;
	private LinearLayout mFileContainer;
	private LinearLayout mLinearTime;
	
	/**
	 * photoUrls pairs with names, and fileUrls with fileNames, by index; every add site appends to
	 * both lists of a pair together, and postRequest joins each list in order, so the nth path and
	 * the nth name describe the same attachment.
	 */
	private ArrayList<String> photoUrls = new ArrayList<String>();
	private ArrayList<String> fileUrls = new ArrayList<String>();
	private ArrayList<String> fileNames = new ArrayList<String>();
	private ArrayList<String> names=new ArrayList<String>();
	private RequestQueue mRequestQueue;
	private CaldelinLoadingDialog mDialog;
	private RadioGroup mRgZg;
	 private List<ImageView> mImageList = new ArrayList<ImageView>();
  private Button mCancleBT;
  private LinearLayout mLayoutUploadProgress;
	private ProgressBar mProgressBar;
	/**
	 * This is set just before an upload starts and read when that upload starts. The value at
	 * that time decides whether a picture view or an attachment view is added.
	 */
	private int type = 0;// 文件/图片 文件：1->附件 / 图片：0->图片(2)
	
	
	@Override
	public void setRootView() {
		setContentView(R.layout.activity_updatenotcorrected_form);
	}

	@Override
	public void initView() {
		mBackView = (TextView) findViewById(R.id.left_btn);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mFromCamereTV = (TextView) findViewById(R.id.zczb_zgh_from_camera);
		mFromAlbumTV = (TextView) findViewById(R.id.zczb_zgh_from_album);
		mUpdateDateTV = (TextView) findViewById(R.id.et_zczb_zgwc_date);
		mAttachmentTV = (TextView) findViewById(R.id.zczb_zgh_attachment);
		mPhotoContainer = (LinearLayout) findViewById(R.id.zczb_zgh_photo);
		mFileContainer = (LinearLayout) findViewById(R.id.zgh_attachment);
		mLinearTime=(LinearLayout) findViewById(R.id.linear_time);
		
		mRgZg = (RadioGroup) findViewById(R.id.rg_zg);
		mRbZging = (RadioButton) findViewById(R.id.rb_zging);
		mRbWzg = (RadioButton) findViewById(R.id.rb_wzg);
		
		// Choosing rb_wzg hides the date row and clears its text, so a later submit sends an empty
		// completion time; rb_zging shows the row again without restoring an earlier date.
		mRgZg.setOnCheckedChangeListener(new OnCheckedChangeListener() {

	        @Override
	        public void onCheckedChanged(RadioGroup group, int checkedId) {

	            switch (checkedId) {
	            case R.id.rb_wzg:
	            	mLinearTime.setVisibility(View.GONE);
	            	 mUpdateDateTV.setText("");
	                break;
	            case R.id.rb_zging:
	            	mLinearTime.setVisibility(View.VISIBLE);
	                break;
	            }
	        }
	    });

		mSubmitBT = (Button) findViewById(R.id.zczb_zgh_submit);
		mCancleBT = (Button) findViewById(R.id.zczb_zgh_cancel);
		
		mBackView.setOnClickListener(this);
		mFromCamereTV.setOnClickListener(this);
		mFromAlbumTV.setOnClickListener(this);
		// Installs the click listener that opens the date dialog; the TextView itself is not
		// edited by typing.
		setDatePicker(mUpdateDateTV);// 整改完成时间
		mAttachmentTV.setOnClickListener(this);
		mSubmitBT.setOnClickListener(this);
		mCancleBT.setOnClickListener(this);
				// The progress row stays hidden until httpAddPhoto shows it, and each upload
				// callback that finishes the upload hides it again.
				mLayoutUploadProgress = (LinearLayout) findViewById(R.id.linear_upload_progress);// 显示进度
				mLayoutUploadProgress.setVisibility(View.GONE);// 控制不可见
				mProgressBar = (ProgressBar) findViewById(R.id.upload_progress);
	}

	@Override
	public void initData() {
		
		mTitleView.setText("隐患整改");
		// Precondition: the launching intent must carry extras with an "ITEMBEAN" entry, because
		// getExtras returns null when there are none and the cast result is dereferenced just
		// below.
		mZczbYhAllView = (ZczbYhAllView) getIntent().getExtras()
				.get("ITEMBEAN");
		// The dialog opens at today's date until the user picks another.
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
			// getYhIsZg must be non-null here, because toString is called on it before the
			// emptiness check.
			String isZg = mZczbYhAllView.getYhIsZg().toString();
		if (!StringUtils.isEmpty(isZg)) {
			if (isZg.equals("2")) {
			}
		}

		
		
	}



	/**
	 * 整改中
	 */
	private void changesIng(){
		// Documents are loaded first by initFile; photos then arrive one by one as ImageLoader
		// finishes, so their order in photoUrls follows load completion rather than their order in
		// fjPath.
		initFile();	
		mRbWzg.setChecked(true);
        String[] fjPath={};
		String	pathFj=mZczbYhAllView.getFjPath();
	    // Nothing is loaded when either string is null; otherwise fjType must have at least as
	    // many comma-separated entries as fjPath, since fjTypt[i] is read for each path index.
	    // Example: fjPath "a/1.jpg,b/2.doc" with fjType "2,4" loads only the first entry here.
	    if(pathFj==null||mZczbYhAllView.getFjType()==null){
	    }else{
	    				
		if (pathFj.contains(",")) {
			 fjPath = pathFj.split(",");
		} else {
			fjPath = new String[] { pathFj };
		}
		String[] fjTypt={};
		String typt=mZczbYhAllView.getFjType();
		if (typt.contains(",")) {
			 fjTypt = typt.split(",");
		} else {
			fjTypt = new String[] { typt };
		}	
	ImageCache imageCache = new ImageCache() {

		@Override
		public void putBitmap(String key, Bitmap value) {
		}

		@Override
		public Bitmap getBitmap(String key) {
			return null;
		}
	};
	for (int i = 0; i < fjPath.length; i++) {
		if (fjTypt[i].equals("2")) {// 图片
			DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.considerExifParams(true).build();
			// The stored relative path is prefixed with the file server base to form the URL that
			// is fetched.
			ImageLoader.getInstance().loadImage(
					"http://203.0.113.10:9000/qhdfile/"
							+ fjPath[i], new ImageLoadingListener() {

						@Override//开始加载图片
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override//加载失败
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
						}

						@Override//加载取消
						public void onLoadingCancelled(String imageUri, View view) {
				
						}

						@Override//图片加载完成
						public void onLoadingComplete(final String imageUri,
								final View view, final Bitmap loadedImage) {
							ImageView iv = new ImageView(UpdateNotCorrectedTroubleActivity.this);

							iv.setImageBitmap(loadedImage);
							LayoutParams mParams = new LayoutParams(200, 200);
							iv.setLayoutParams(mParams);
							mPhotoContainer.addView(iv);
							// Removing the base prefix stores the same relative path that fjPath
							// held, and the name is the last "/" segment, e.g. "yh/img/a.jpg"
							// gives "a.jpg".
							photoUrls.add(imageUri.replace("http://203.0.113.10:9000/qhdfile/", ""));
						     names.add(imageUri.split("/")[imageUri.split("/").length - 1]);
						    // A final copy of the full URL is captured for the click listener,
						    // which hands it to ImageDisplayActivity under "uri".
						    final  String DisplayUri=imageUri;
								iv.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View arg0) {
										
											
										Intent intent = new Intent();

										intent.setClass(UpdateNotCorrectedTroubleActivity.this,
												ImageDisplayActivity.class);
										intent.putExtra("uri", DisplayUri);
										startActivity(intent);
						 
									}
								});
						}

					});
		} 
	}
  }
	
	}


	// 初始化文件附件
		private void initFile() {
			mRbWzg.setChecked(true);
	        String[] fjPath={};
			// Uses the second pair of attachment fields, fjPath1 and fjType1, and the same comma
			// split as changesIng; only entries typed "4" become document links.
			String	pathFj=mZczbYhAllView.getFjPath1();
		    if(pathFj==null){	  
		    }else{
		    	if (pathFj.contains(",")) {
				 fjPath = pathFj.split(",");
		    	} else {
				fjPath = new String[] { pathFj };
		    	}
		    	String[] fjTypt={};
			String typt=mZczbYhAllView.getFjType1();			
				// Returns after splitting the paths but before creating any view, so a null type
				// string leaves both file lists unchanged.
				if(typt==null){
					return;
				}else{
					if (typt.contains(",")) {
						 fjTypt = typt.split(",");
					} else {
						fjTypt = new String[] { typt };
					}
					
			for (int i = 0; i < fjPath.length; i++) {
				if (fjTypt[i].equals("4")) {// 文件
					// Each link keeps the full URL; a click downloads the remote copy and opens it
					// through FileUtils.
					final String path = "http://203.0.113.10:9000/qhdfile/"+ fjPath[i];
					TextView tv = new TextView(UpdateNotCorrectedTroubleActivity.this);
					LayoutParams mParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					tv.setLayoutParams(mParams);
					// The lists again hold the path relative to the server base, plus its last
					// segment as the display name.
					fileUrls.add(path
							.replace("http://203.0.113.10:9000/qhdfile/", ""));
					fileNames.add(path.split("/")[path
							.split("/").length - 1]);
					 tv.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								FileUtils.downloadAndOpenFile(path, UpdateNotCorrectedTroubleActivity.this);
								Log.v("MKG","11111path"+path);
							}
						});
					// The label number is the index within the whole list, not a count of
					// documents, so with types "2,4" the only link reads 附件(1).
					tv.setText("附件("+i+")");
					tv.setTextColor(getResources().getColor(R.color.blue));
					tv.setPadding(10, 0, 0, 10);
					mFileContainer.addView(tv);
				}
			}
		}
		
		}
		}



	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.zczb_zgh_from_album:
			// The three-photo limit counts only photos whose upload has succeeded or that were
			// preloaded; a pick made while an upload is still running is not yet counted.
			if (photoUrls.size() >= 3) {
				Toast.makeText(this, "最多添加3张图片!", Toast.LENGTH_SHORT).show();
			} else {
				PhotoUtils.pickPhoto(this);
			}
			break;
		case R.id.zczb_zgh_from_camera:
			if (photoUrls.size() >= 3) {
				Toast.makeText(this, "最多添加3张图片!", Toast.LENGTH_SHORT).show();
			} else {
				// The returned path is kept in the static field for the camera branch of
				// onActivityResult.
				REQUEST_TAKE_PHOTO_URI =PhotoUtils.takePhoto(this, "");
			}
			break;
		case R.id.zczb_zgh_submit:
			// 未进行非空判断处理
			doSubmit();
			break;
		case R.id.zczb_zgh_cancel:
			finish();
			break;
		case R.id.zczb_zgh_attachment: // 文件上传
			// Request code 1 identifies this document picker in onActivityResult; any MIME type is
			// offered here, and the extension check happens only after the user returns.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("*/*");// 设置类型，我这里是任意类型，任意后缀的可以这样写。
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			startActivityForResult(intent, 1);
			break;
		case R.id.left_btn:
			this.finish();
			break;
		}
	}
	
	/**
	 * 日期控件
	 * 
	 * @param datePicker
	 */
	private void setDatePicker(final TextView datePicker) {
		// A new dialog is built on every click, seeded with the last confirmed date or with today.
		datePicker.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDatePickerDialog = new DatePickerDialog(
						UpdateNotCorrectedTroubleActivity.this , new OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								mYear = year;
								mMonth = monthOfYear;
								mDay = dayOfMonth;
								updateDateDisplay(datePicker);
							}
						}, mYear, mMonth, mDay);
				mDatePickerDialog.show();
				
			}
		});

	}

	/**
	 * 更新日期显示
	 */
	private void updateDateDisplay(TextView tv) {
		// Month is shifted from zero-based and both month and day are zero-padded, so year y with
		// mMonth 2 and mDay 5 shows "y-03-05".
		tv.setText(new StringBuilder().append(mYear).append("-").append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
				.append("-").append((mDay < 10) ? "0" + mDay : mDay));
		// The null check covers a call made before any dialog exists; normally it dismisses the
		// dialog that just delivered the date.
		if (mDatePickerDialog != null) {
			mDatePickerDialog.dismiss();
		}
	}
	private void doSubmit() {
		
		// The queue is created once; a new loading dialog is created on each submit.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(UpdateNotCorrectedTroubleActivity.this);
		}
		mDialog=new CaldelinLoadingDialog(this);
		
		postRequest();
	}

	/**
	 * Each list is joined with a comma after every element, e.g. [p1, p2] becomes "p1,p2,", and
	 * the trailing comma is cut off when the parameters are built.
	 */
	private void postRequest() {
		//图片路径
				StringBuffer bufferImage = new StringBuffer();
				for (int i = 0; i < photoUrls.size(); i++) {
					bufferImage.append(photoUrls.get(i)+ ",");
				}
				Log.e("==123==", "==Image==" + bufferImage);
				//图片名称
				StringBuffer bufferImageNames = new StringBuffer();
				for (int i = 0; i < names.size(); i++) {
					bufferImageNames.append(names.get(i)+ ",");
				}
				Log.e("==123==", "==ImageNames==" + bufferImageNames);
				//文件路径
				StringBuffer bufferFile = new StringBuffer();
				for (int i = 0; i < fileUrls.size(); i++) {
					bufferFile.append(fileUrls.get(i)+ ",");
				}
				Log.e("==123==", "==bufferFile==" + bufferFile);
				//文件名称
				StringBuffer bufferFileNames = new StringBuffer();
				for (int i = 0; i < fileNames.size(); i++) {
					bufferFileNames.append(fileNames.get(i)+ ",");
				}
				
		try {
			Map<String, String> param = new HashMap<String, String>();	
			// Only the record id and completion time are set on the bean; the id is turned into a
			// string by concatenation with "".
			ZczbYh yh=new ZczbYh();			
			yh.setId(mZczbYhAllView.getId()+"");//id
			yh.setYhWcTime(mUpdateDateTV.getText().toString());//完成时间
			// fastjson serializes the bean to a JSON object whose string form is sent as the
			// single form field zczbYhStr.
			param.put("zczbYhStr", JSON.toJSON(yh).toString());
			
			// StringBuffer is a CharSequence, so isEmpty works on it directly; an empty list sends
			// "" for both path and title rather than omitting the keys.
			if(!TextUtils.isEmpty(bufferImage)){
				param.put("fjPath2", bufferImage.toString().substring(0, bufferImage.toString().length()-1));//照片路径 以，隔开 后去掉逗号
					// Safe to cut one character because names grows in step with photoUrls, so a
					// non-empty path buffer implies a non-empty name buffer.
					param.put("fjTitle2", bufferImageNames.toString().substring(0, bufferImageNames.toString().length()-1));//照片名字 以，隔开。 后去掉逗号
			}else{//为空
				param.put("fjPath2", "");
				param.put("fjTitle2","");
			}
			if(!TextUtils.isEmpty(bufferFile)){
				param.put("fjPath4", bufferFile.toString().substring(0, bufferFile.toString().length()-1));
				param.put("fjTitle4", bufferFileNames.toString().substring(0, bufferFileNames.toString().length()-1));
			}else{//为空
				param.put("fjPath4", "");
				param.put("fjTitle4","");
			}
			// The dialog is shown before the request is queued, and each of the two callbacks
			// stops it.
			mDialog.startLoadingDialog();
			VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile/zczb/wcl/yh/zg/save", param,
					new PostCallback() {

						@Override
						public void onResponse(String result) {
									// The response body is not inspected: any response delivered
									// here counts as success, and RESULT_OK lets the caller know
									// the record changed.
									Toast.makeText(UpdateNotCorrectedTroubleActivity.this,
										"整改成功！",Toast.LENGTH_LONG).show();
							mDialog.stopLoadingDialog();
							setResult(RESULT_OK);
							finish();
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							// The screen still closes on a network error, but without setting a
							// result, so the caller receives the default canceled result and
							// nothing uploaded is submitted.
							mDialog.stopLoadingDialog();
							Toast.makeText(UpdateNotCorrectedTroubleActivity.this,
									"访问网络失败，请检查网络！",Toast.LENGTH_LONG).show();
							finish();
						}

					});
		} catch (Exception e1) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The three request codes are checked in separate if statements; type is always assigned
		// just before httpAddPhoto, which copies it at once.
		if (requestCode == REQUEST_PICK_IMAGE) {// 相册
			if (data == null) {
				return;
			}
			type = 0;
			String photoPath = PhotoUtils.getPhotoPathFromIntent(this, data);
			httpAddPhoto("http://203.0.113.10:9000/qhdcorpmobile//zczb/upload", photoPath);
		}
		if (requestCode == REQUEST_TAKE_PHOTO) {//拍照 
			// Success is decided by PhotoUtils from the stored path alone, since the camera branch
			// ignores the returned Intent.
			boolean isSuccess = PhotoUtils.isTakePhotoSuccess(REQUEST_TAKE_PHOTO_URI);
			if (isSuccess) {
				type = 0;
				httpAddPhoto("http://203.0.113.10:9000/qhdcorpmobile//zczb/upload", REQUEST_TAKE_PHOTO_URI);
		
			}			
		}
		if(requestCode==1 && data != null){
			Uri uri = data.getData();
			String path = UriUtil.getPath(this, uri);
			// The extension is the text after the last dot, e.g. "report.docx" gives "docx"; with
			// no dot, lastIndexOf returns -1 and the whole path is compared. The comparison is
			// case-sensitive, and a null path yields "" and is rejected with a toast.
			String filePostfix = path == null ? "" : path.substring(path.lastIndexOf(".") + 1);
			
			if ("xls".equals(filePostfix) || "xlsx".equals(filePostfix)
					|| "doc".equals(filePostfix)
					|| "docx".equals(filePostfix)
					|| "ppt".equals(filePostfix)
					|| "txt".equals(filePostfix)) {
	
				if (path != null) {
					type = 1;
					// The "file:/" prefix travels with the path: httpAddPhoto strips it to build
					// the File but passes the prefixed form on to addFileView, which strips it
					// again.
					httpAddPhoto("http://203.0.113.10:9000/qhdcorpmobile//zczb/upload",
							"file:/" + path);
				}
			} else {
				ToastUtil.showToast(this, "请选择正确的文档格式");
			}		
		}
	}

	// 上传图片文件
		public void httpAddPhoto(String url, final String path) {
			mLayoutUploadProgress.setVisibility(View.VISIBLE);// 控制显示
			// Copying the field lets the success callback branch on the type chosen when this
			// upload began, even if another pick changes the field meanwhile.
			final int uploadType = type;
			 HttpUtils httpUtils = new HttpUtils();
		        //设置超时时间
		        httpUtils.configTimeout(20*1000);
		        //封装参数
		        RequestParams params = new RequestParams();
		        ImageUtil.fitSizeImg(path.replace("file:/", ""));
		        params.addBodyParameter("file", new File(path.replace("file:/", "")));
		        params.addBodyParameter("fj", path.substring(path.lastIndexOf(".") + 1));// 文件后缀
		        params.addBodyParameter("corpId", AppContext.user.getId());// 企业id
		        // action 声明请求类型 POST 请求  url 请求地址 params 请求参数 callBack 回调方法
		        httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
		            @Override
		            public void onLoading(long total, long current, boolean isUploading) {
		                super.onLoading(total, current, isUploading);
		                Log.v("MKG", total + " / " + current);
							// Progress is shown only while the request body is being sent,
							// converted to a percentage by Downloader.calculatePercentage.
							if (isUploading) {
								int progress = Downloader.calculatePercentage(total,
										current);
								mProgressBar.setProgress(progress);
							}
		            }
		            //失败方法回调
		            @Override
		            public void onFailure(HttpException e, String s) {
		                // On failure the server message is shown and the bar hidden; no list or
		                // view changes, so the attachment is simply not recorded.
		                Toast.makeText(UpdateNotCorrectedTroubleActivity.this, s, Toast.LENGTH_SHORT).show();
		                mLayoutUploadProgress.setVisibility(View.GONE);
		            }
		            //成功方法回调
		            @Override
		            public void onSuccess(ResponseInfo<String> responseInfo) {
		                // A null obj means the server returned no path: nothing is added and the
		                // bar is hidden. Otherwise obj becomes the attachment path that
		                // postRequest later submits.
		                FileUpLoadBean fileBean = JSON.parseObject(responseInfo.result,FileUpLoadBean.class);
		                Toast.makeText(UpdateNotCorrectedTroubleActivity.this, fileBean.getMsg(), Toast.LENGTH_SHORT).show();
		                if (fileBean.getObj() == null) {
		                	mLayoutUploadProgress.setVisibility(View.GONE);
		                	return;
		                }
		                if (uploadType == 1) {//文件 附件上传
		                	addFileView(fileBean, path);
						}else {//图片上传
							addPhotoView(fileBean, path);
						} 
		            }
		        });
		}
		// 添加图片文件
				private void addPhotoView(FileUpLoadBean fileBean, String path) {
					// The thumbnail is decoded from the local file, not fetched from the server,
					// and shown at 200x200; a click converts it to bytes and sends a one-item list
					// to ZczbLookPhotoActivity under "bitmap".
					ImageView iv = new ImageView(this);
					final Bitmap bitmap = ImageUtil.urlToBitmap(path.replace("file:/", ""));
					iv.setImageBitmap(bitmap);
					LayoutParams mParams = new LayoutParams(200, 200);
					iv.setLayoutParams(mParams);
					iv.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							ArrayList<byte[]> list=new ArrayList<>();
							byte[] bitmapByte=ImageUtil.Bitmap2Bytes(bitmap);
							list.add(bitmapByte);
							Intent intent = new Intent(UpdateNotCorrectedTroubleActivity.this, ZczbLookPhotoActivity.class);
							intent.putExtra("bitmap", list);
							startActivity(intent);
						}
					});
					iv.setImageBitmap(bitmap);
					mPhotoContainer.addView(iv);
					photoUrls.add(fileBean.getObj());
					// Photo names are taken from the server path's last segment, e.g. obj
					// "up/x.jpg" gives "x.jpg", unlike documents, whose names come from the local
					// path.
					names.add(fileBean.getObj().split("/")[fileBean.getObj().split("/").length - 1]);
					mLayoutUploadProgress.setVisibility(View.GONE);
				}
		// 添加文件附件
				private void addFileView(FileUpLoadBean fileBean, final String path) {
					TextView tv = new TextView(this);
					LayoutParams mParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					tv.setLayoutParams(mParams);
					tv.setOnClickListener(new OnClickListener() {
							
						@Override
						public void onClick(View v) {
							OpenFileUtils.openFile(UpdateNotCorrectedTroubleActivity.this, path.replace("file:/", ""));
						}
					});
					String name = path.split("/")[path.split("/").length - 1];
					tv.setText(name);
					tv.setTextColor(getResources().getColor(R.color.blue));
					tv.setPadding(10, 0, 0, 10);
					mFileContainer.addView(tv);
					fileUrls.add(fileBean.getObj());
					fileNames.add(name);
					mLayoutUploadProgress.setVisibility(View.GONE);
				}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The queue exists only if a submit happened; stopping it halts its dispatchers, so a
		// pending save response may never reach the callbacks once the activity is gone.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}

}
