/*
 * Shows a form for entering one ZczbYh hazard record, attaches up to three photos that are
 * uploaded one at a time, and posts the finished record to the save endpoint. setRootView reads
 * the "infoId" and "YHTYPEFLAG" extras, creates the Volley queue that every request here uses, and
 * fetches the source list for the spinner. When the "isHSCheck" extra is true, initData fetches an
 * existing record, and initWidgetByBean fills the fields and attachment views from it. Camera and
 * gallery results return through onActivityResult and go through httpAddPhoto and addPhotoView,
 * which append to photoUrls and names in step. submit derives codes from the radio groups,
 * validates by branch, and hands the record and the comma-joined photo lists to submitYh.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.ui.activity.ImageDisplayActivity;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.jzframework.utils.down.Downloader;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.FileUpLoadBean;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.homepage.adapter.SpinnerLinkageAdapter;
import com.caldelin.qhdqat.homepage.entity.BelongBean;
import com.caldelin.qhdqat.homepage.entity.ZczbYh;
import com.caldelin.qhdqat.utils.PhotoUtils;
import com.caldelin.qhdqat.utils.image.ImageUtil;
import com.caldelin.qhdqat.widget.MarqueeTextView;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 类描述：创建隐患表单
 */
public class CreateTroubleFormActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Request codes that onActivityResult compares against to tell a camera result from a gallery
	 * pick.
	 */
	public static final int REQUEST_TAKE_PHOTO = 10000;
	public static final int REQUEST_PICK_IMAGE = 10001;
	private TextView left_btn;
	private TextView right_btn;
	private MarqueeTextView title_tv;
	/**
	 * When checked, submit accepts zero photos and submitYh leaves out the fjPath1 and fjTitle1
	 * parameters.
	 */
	private CheckBox mCbNoIamge;// 判断图片是否添加
	private TextView tvAddTp;
	private TextView tvXzTp;
	private EditText etMs;
	private EditText etDd;
	private TextView etSj;
	private EditText etRen;
	private EditText etYhxc;
	private EditText etYxfw;
	private EditText etXcZgCs;
	private TextView etZgQx;
	private EditText etLjzgCs;
	private EditText etPhone;
	private TextView etWcrQ;
	private Spinner mSpnHidden;
	private RadioGroup rgJb;
	private RadioGroup rgXc;
	private RadioGroup rgZgQk;
	/**
	 * All three date fields share this dialog and the year, month and day below. Each pick
	 * overwrites them, so the next dialog opens at the last picked date. The month is zero-based,
	 * as Calendar gives it.
	 */
	private DatePickerDialog mDatePickerDialog;
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Static holder for the path returned by PhotoUtils.takePhoto, read back in onActivityResult
	 * to check and upload the shot.
	 */
	public static String REQUEST_TAKE_PHOTO_URI = "";
	private PhotoUtils photoUtils;
	private LinearLayout llPhoto;
	/**
	 * names and photoUrls grow together, one entry each per photo, and are joined in the same
	 * order on submit. The size of photoUrls is what caps additions at three.
	 */
	private ArrayList<String> names = new ArrayList<String>();
	private ArrayList<String> photoUrls = new ArrayList<String>();
	private com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog mDialog;
	private static final String TAG = "CreateTroubleFormActivity";
	private RequestQueue mRequestQueue;
	private String infoId;
	/**
	 * Starts from the "yhId" extra and is replaced by the id of a loaded record. submitYh sends it
	 * as the record id unless it is empty or the text "null".
	 */
	private String yhId;
	private String mYhTypeFlag;
	/**
	 * True makes initData load an existing record and submit put yhId on it, and stops submitYh
	 * from sending isDeleFlag.
	 */
	private boolean isHSCheck;
	private String bgdId;
	private LinearLayout mLayoutUploadProgress;
	private ProgressBar mProgressBar;
	/**
	 * Key and label of the spinner item last selected. submit refuses to continue while hiddenId
	 * is empty.
	 */
	private String hiddenId;
	private String hiddenName;
	/**
	 * Both hold comma-separated lists taken from the loaded response. They are split in parallel,
	 * so the title list needs at least as many entries as the path list.
	 */
	private String mFjPath;//图片地址
	private String mFjTitle;//图片标题

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_createtrouble_form);
		infoId = this.getIntent().getStringExtra("infoId");
		mYhTypeFlag = getIntent().getStringExtra("YHTYPEFLAG");
		// The queue must exist before getSelectZczbResource posts on the next line. onDestroy
		// stops it.
		mRequestQueue = Volley.newRequestQueue(this);
		// 查询隐患来源
		getSelectZczbResource(mYhTypeFlag);
	}
	
	@Override
	public void initView() {
		initWidget();
	}

	@Override
	public void initData() {
		// Seeds the shared date-picker state with today's date.
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		isHSCheck = getIntent().getBooleanExtra("isHSCheck", false);
		
		bgdId = getIntent().getStringExtra("bgdId");
		yhId = getIntent().getStringExtra("yhId");
		String type = getIntent().getStringExtra("type");
		// The existing record is fetched only for a follow-up check. A plain new form starts
		// empty.
		if (isHSCheck) {
			// 续查 检查项
			httpContinueCheckItem("" + AppContext.user.getCorpId(), type,
					infoId, false, yhId, bgdId);
		}
	}

	/**
	 * Does nothing for a null item, which is what httpHandleSuccessResponse passes when parsing
	 * failed. Checking a radio button here fires mCheckedChangeListener, so the matching sections
	 * of the layout are shown or hidden as if the user had tapped them. The child indices refer to
	 * the order of buttons in each group's layout.
	 */
	private void initWidgetByBean(ZczbYh item) {
		if (item != null) {
			// Keeps the loaded id so that submitYh saves over this record.
			yhId = item.getId();
			// 初始化
			etMs.setText(item.getYhQk());
			etDd.setText(item.getYhAdds());
			etSj.setText(item.getYhFxTime());
			etLjzgCs.setText(item.getYhJkcs());
			etRen.setText(item.getYhZgZrr());
			etPhone.setText(item.getYhZrrTel());

			if (!StringUtils.isEmpty(item.getYhType())
					&& item.getYhType().equals("2")) {
				etYhxc.setText(item.getYhXcyy());
				etYxfw.setText(item.getYhYxfw());
				// etXcZgCs receives YhJkcs in both branches. The same record field backs both the
				// immediate-measure field and the deadline-measure field, and submit writes it
				// back from whichever field its branch uses.
				etXcZgCs.setText(item.getYhJkcs());
				etZgQx.setText(item.getYhZgTime());
				((RadioButton) rgJb.getChildAt(1)).setChecked(true);
			}
			if ("0".equals(item.getYhZgType())) {
				etXcZgCs.setText(item.getYhJkcs());
				etZgQx.setText(item.getYhZgTime());
				((RadioButton) rgXc.getChildAt(1)).setChecked(true);
			}
			if ("3".equals(item.getYhIsZg())) {
				etWcrQ.setText(item.getYhWcTime());
				((RadioButton) rgZgQk.getChildAt(2)).setChecked(true);
			}
			// This cache stores nothing and always returns null, so every ImageLoader built with
			// it loads from the network each time.
			ImageLoader.ImageCache imageCache = new ImageLoader.ImageCache() {

				@Override
				public void putBitmap(String arg0, Bitmap arg1) {
				}

				@Override
				public Bitmap getBitmap(String arg0) {
					return null;
				}
			};
			
			if (StringUtils.isNotEmpty(mFjPath)) {
				// For example, paths "a.jpg,b.jpg" with titles "A,B" give two image views,
				// photoUrls [a.jpg, b.jpg] and names [A, B].
				if (mFjPath.contains(",")) {
					String[] fjPath = mFjPath.split(",");
					String[] fjTitle = mFjTitle.split(",");
					for (int i = 0; i < fjPath.length; i++) {
						 NetworkImageView iv = new NetworkImageView(this);
						 ImageLoader imageLoader = new
						 ImageLoader(mRequestQueue, imageCache);
						 iv.setImageUrl("http://203.0.113.10:8900/qhdfile/"+ fjPath[i],
						 imageLoader);
					 
						 ViewGroup.LayoutParams mParams = new
						 ViewGroup.LayoutParams(200, 200);
						 iv.setLayoutParams(mParams);
						 llPhoto.addView(iv);
						 // Loaded attachments join photoUrls, so they count toward the three-photo
						 // limit and are sent again on submit.
						 photoUrls.add(fjPath[i]);
						 names.add(fjTitle[i]);
						 // Copied into a final local so that each click listener keeps its own
						 // image path.
						 final String DisplayUri = "http://203.0.113.20:9000/qhdfile/"+ fjPath[i];
						 iv.setOnClickListener(new View.OnClickListener() {
							 @Override
							 public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(CreateTroubleFormActivity.this,ImageDisplayActivity.class);
								intent.putExtra("uri", DisplayUri);
								startActivity(intent);
							 }});
					}

				} else {
					// A path with no comma is treated as a single attachment, with the whole title
					// as its name.
					NetworkImageView iv = new NetworkImageView(this);
					ImageLoader imageLoader = new ImageLoader(mRequestQueue,
							imageCache);
					iv.setImageUrl("http://203.0.113.10:8900/qhdfile/"+ mFjPath, imageLoader);

					ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(
							200, 200);
					iv.setLayoutParams(mParams);
					llPhoto.addView(iv);
					photoUrls.add(mFjPath);
					names.add(mFjTitle);

					final String DisplayUri = "http://203.0.113.20:9000/qhdfile/"+ mFjPath;
					iv.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(CreateTroubleFormActivity.this,
									ImageDisplayActivity.class);
							intent.putExtra("uri", DisplayUri);
							startActivity(intent);
						}
					});
				}
			}
		}
	}

	
	// 初始化页面控件
	private void initWidget() {
		left_btn = (TextView) findViewById(R.id.left_btn);
		right_btn = (TextView) findViewById(R.id.right_btn);
		title_tv = (MarqueeTextView) findViewById(R.id.title_tv);

		mCbNoIamge = (CheckBox) findViewById(R.id.check_r);
		tvAddTp = (TextView) findViewById(R.id.tv_add_tp);
		tvXzTp = (TextView) findViewById(R.id.tv_xz_tp);
		etMs = (EditText) findViewById(R.id.et_zczb_yhms);
		etDd = (EditText) findViewById(R.id.et_zczb_yhdd);
		etSj = (TextView) findViewById(R.id.et_zczb_fxsj);
		etRen = (EditText) findViewById(R.id.et_zczb_zgzrr);
		etYhxc = (EditText) findViewById(R.id.et_zczb_yhxc);
		etYxfw = (EditText) findViewById(R.id.et_zczb_yxfw);
		etXcZgCs = (EditText) findViewById(R.id.et_zczb_xczgcs);
		etZgQx = (TextView) findViewById(R.id.et_zczb_zgqx);
		etLjzgCs = (EditText) findViewById(R.id.et_zczb_ljzgcs);
		etPhone = (EditText) findViewById(R.id.et_zczb_zgzrrphone);
		etWcrQ = (TextView) findViewById(R.id.et_zczb_wcqx);
		
		mSpnHidden = (Spinner) findViewById(R.id.spn_hidden);
		rgJb = (RadioGroup) findViewById(R.id.zczb_jc_yhjb);
		rgXc = (RadioGroup) findViewById(R.id.zczb_jc_sfzg);
		rgZgQk = (RadioGroup) findViewById(R.id.zczb_jc_zgqk);

		// All three groups share one listener, which switches on the checked button id.
		rgJb.setOnCheckedChangeListener(mCheckedChangeListener);
		rgXc.setOnCheckedChangeListener(mCheckedChangeListener);
		rgZgQk.setOnCheckedChangeListener(mCheckedChangeListener);

		llPhoto = (LinearLayout) findViewById(R.id.ll_zczb_photo_linear);
		
		title_tv.setText("隐患上报");
		right_btn.setVisibility(View.INVISIBLE);

		left_btn.setOnClickListener(this);
		tvAddTp.setOnClickListener(this);
		tvXzTp.setOnClickListener(this);
		// Each date field opens the shared picker and receives the picked date.
		setDatePicker(etSj);
		setDatePicker(etZgQx);
		setDatePicker(etWcrQ);
		
		mLayoutUploadProgress = (LinearLayout) findViewById(R.id.linear_upload_progress);
		// The progress strip stays hidden until httpAddPhoto starts an upload.
		mLayoutUploadProgress.setVisibility(View.GONE);
		mProgressBar = (ProgressBar) findViewById(R.id.upload_progress);
		
	}

	
	/**
	 * The dialog opens at the shared last-picked date. Its callback stores the new date and then
	 * writes it into the field that was tapped.
	 */
	private void setDatePicker(final TextView tv) {
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDatePickerDialog = new DatePickerDialog(
						CreateTroubleFormActivity.this,
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								mYear = year;
								mMonth = monthOfYear;
								mDay = dayOfMonth;
								updateDateDisplay(tv);
							}
						}, mYear, mMonth, mDay);
				mDatePickerDialog.show();
			}
		});
	}

	private void updateDateDisplay(TextView tv) {
		// Pads month and day to two digits. For example, mMonth 2 and mDay 5 give "-03-05". This
		// yyyy-MM-dd form matches the default pattern used by string2Date.
		tv.setText(new StringBuilder().append(mYear).append("-")
				.append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
				.append("-").append((mDay < 10) ? "0" + mDay : mDay));
		if (mDatePickerDialog != null) {
			mDatePickerDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_add_tp: // 拍照
			// The limit counts photoUrls, which includes photos loaded from an existing record.
			if (photoUrls.size() >= 3) {
				Toast.makeText(this, "最多添加3张图片!", Toast.LENGTH_SHORT).show();
				break;
			}

			// Stored statically so that the camera result handler can find the file.
			REQUEST_TAKE_PHOTO_URI = PhotoUtils.takePhoto(
					CreateTroubleFormActivity.this, "");

			break;
		case R.id.tv_xz_tp: // 选择图片
			if (photoUrls.size() >= 3) {
				Toast.makeText(this, "最多添加3张图片!", Toast.LENGTH_SHORT).show();
				break;
			}
			PhotoUtils.pickPhoto(this);
			break;
		case R.id.left_btn: // 返回
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Returns true when the field has text. When the field is empty, it marks the field with an
	 * error and returns false.
	 */
	private boolean viewIsNull(EditText view) {
		boolean b = true;
		if (TextUtils.isEmpty(view.getText())) {
			b = false;
			view.setError("请输入");
		}
		return b;
	}

	/**
	 * 
	 * 方法描述：选择图片或者拍摄照片成功后的回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PICK_IMAGE) {
			// A missing intent leaves nothing to upload.
			if (data == null) {
				return;
			}
			String photoPath = PhotoUtils.getPhotoPathFromIntent(this, data);
			httpAddPhoto("http://203.0.113.20:9000/qhdcorpmobile//zczb/upload", photoPath);
		}

		if (requestCode == REQUEST_TAKE_PHOTO) {
			// Success is decided by PhotoUtils.isTakePhotoSuccess on the stored path, not by
			// resultCode.
			boolean isSuccess = PhotoUtils
					.isTakePhotoSuccess(REQUEST_TAKE_PHOTO_URI);
			if (isSuccess) {
				httpAddPhoto("http://203.0.113.20:9000/qhdcorpmobile//zczb/upload", REQUEST_TAKE_PHOTO_URI);
			}

		}

	}

	/**
	 * 
	 * 方法描述：添加图片并上传到服务端
	 */
	public void httpAddPhoto(String url, final String path) {
		// Strips a "file:/" prefix to get the local path, compresses the image, then posts it as
		// multipart with a 20-second timeout. The progress strip stays visible until the upload
		// either fails or returns.
		com.lidroid.xutils.HttpUtils httpUtils = new com.lidroid.xutils.HttpUtils();
		mLayoutUploadProgress.setVisibility(View.VISIBLE);
		// 压缩图片
		ImageUtil.fitSizeImg(path.replace("file:/", ""));
		// 设置超时时间
		httpUtils.configTimeout(20000);
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("file", new File(path.replace("file:/", "")));
		// The "fj" part is the text after the last dot. For example, "/x/img.jpg" gives "jpg".
		params.addBodyParameter("fj",
				path.substring(path.lastIndexOf(".") + 1));
		params.addBodyParameter("corpId", AppContext.user.getId());
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);
						Log.v("MKG", total + " / " + current);
						// Only the upload phase drives the progress bar, through
						// Downloader.calculatePercentage.
						if (isUploading) {
							int progress = Downloader.calculatePercentage(
									total, current);
							mProgressBar.setProgress(progress);
						}

					}

					@Override
					public void onFailure(
							com.lidroid.xutils.exception.HttpException arg0,
							String arg1) {
						// Shows the failure message and hides the strip. Nothing is added to the
						// photo lists.
						Toast.makeText(CreateTroubleFormActivity.this, arg1, Toast.LENGTH_SHORT).show();
						mLayoutUploadProgress.setVisibility(View.GONE);
					}

					@Override
					public void onSuccess(
							com.lidroid.xutils.http.ResponseInfo<String> arg0) {
						FileUpLoadBean fileBean = JSON.parseObject(
								arg0.result, FileUpLoadBean.class);
						Toast.makeText(CreateTroubleFormActivity.this,
								fileBean.getMsg(), Toast.LENGTH_SHORT).show();
						// A response without obj shows its message but adds no view, so both lists
						// are left unchanged.
						if (fileBean.getObj() == null) {
							mLayoutUploadProgress.setVisibility(View.GONE);
							return;
						}
						addPhotoView(fileBean, path);

					}

				});

	}

	/**
	 * 
	 * 方法描述：添加图片
	 */
	private void addPhotoView(FileUpLoadBean fileBean, String path) {
		// Shows the local file as a 200x200 thumbnail. A tap converts the bitmap to bytes and
		// opens ZczbLookPhotoActivity with a one-element list under "bitmap". The server path from
		// obj goes into photoUrls, and its last segment goes into names: "up/2/abc.jpg" gives
		// "abc.jpg".
		ImageView iv = new ImageView(this);
		final Bitmap bitmap = ImageUtil.urlToBitmap(path.replace("file:/", ""));
		iv.setImageBitmap(bitmap);

		ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(200, 200);
		iv.setLayoutParams(mParams);
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ArrayList<byte[]> list = new ArrayList<byte[]>();

				byte[] bitmapByte = ImageUtil.Bitmap2Bytes(bitmap);
				list.add(bitmapByte);
				Intent intent = new Intent();
				intent = new Intent(CreateTroubleFormActivity.this,
						ZczbLookPhotoActivity.class);
				intent.putExtra("bitmap", list);
				startActivity(intent);

			}
		});
		iv.setImageBitmap(bitmap);
		llPhoto.addView(iv);
		photoUrls.add(fileBean.getObj());
		names.add(fileBean.getObj().split("/")[fileBean.getObj().split("/").length - 1]);
		mLayoutUploadProgress.setVisibility(View.GONE);
	}

	// 根据类型本地数据验证
	private boolean validation(int type) {
		boolean b = true;
		switch (type) {
		case 1: // 重点隐患
			if (!viewIsNull(etYhxc)) {
				b = false;
			}
			if (!viewIsNull(etYxfw)) {
				b = false;
			}
			if (!viewIsNull(etXcZgCs)) {
				b = false;
			}
			if (b) {
				b = validation(4);
			} else {
				return false;
			}

			break;
		case 2:// 立即整改
			if (!viewIsNull(etLjzgCs)) {
				b = false;
			}

			if (b) {
				b = validation(4);
			} else {
				return false;
			}
			break;
		case 3:// 限期整改
			if (!viewIsNull(etXcZgCs)) {
				b = false;
			}

			if (b) {
				b = validation(4);
			} else {
				return false;
			}
			break;
		default:
			if (!viewIsNull(etMs)) {
				b = false;
			}
			if (!viewIsNull(etDd)) {
				b = false;
			}
			if (!viewIsNull(etRen)) {
				b = false;
			}
			if (!viewIsNull(etPhone)) {
				b = false;
			}
			break;
		}
		return b;
	}

	/*
	 * 验证并提交隐患数据
	 */
	public void submit(View v) {

		// Checks run in order: a photo or the no-image box, then a source, then the branch
		// validations and dates. An unchecked box therefore means photoUrls has at least one entry
		// by the time submitYh runs.
		if (photoUrls.size() == 0 && !mCbNoIamge.isChecked()) {
			Toast.makeText(this, "请添加图片!", Toast.LENGTH_SHORT).show();
		} else if (!StringUtils.isNotEmpty(hiddenId)) {
			Toast.makeText(this, "请选择隐患来源", Toast.LENGTH_SHORT).show();

		} else {

			// 选中的隐患级别
			RadioButton rbJb = (RadioButton) findViewById(rgJb
					.getCheckedRadioButtonId());
			// 选中的整改方式
			RadioButton rbXc = (RadioButton) findViewById(rgXc
					.getCheckedRadioButtonId());
			// 选中的整改情况
			RadioButton rgQk = (RadioButton) findViewById(rgZgQk
					.getCheckedRadioButtonId());
			ZczbYh zczbYh = new ZczbYh();
			// submitYh also sets the id whenever yhId is non-empty, whatever the mode.
			if (isHSCheck) {
				if(StringUtils.isNotEmpty(yhId)){
					zczbYh.setId(yhId);
				}
			}
			zczbYh.setCorpId(AppContext.user.getCorpId() + "");
			zczbYh.setInfoId(infoId);
			// The level is decided by comparing the button's text: text equal to zczb_jc_ybyh
			// gives "1", anything else gives "2".
			zczbYh
					.setYhType(rbJb
							.getText()
							.toString()
							.equals(getResources().getString(
									R.string.zczb_jc_ybyh)) ? "1" : "2");
			
			// Level "2" validates with type 1 and copies the cause, range, measures and deadline.
			// The status code comes from the status button text: zczb_jc_wzg gives "1",
			// zczb_jc_zgz gives "2", anything else gives "3".
			if ("2".equals(zczbYh.getYhType())) {
				
				boolean b = validation(1);
				if (!b) {
					return;
				}
				zczbYh.setYhXcyy(etYhxc.getText().toString());
				zczbYh.setYhYxfw(etYxfw.getText().toString());
				zczbYh.setYhJkcs(etXcZgCs.getText().toString());
				zczbYh.setYhZgTime(etZgQx.getText().toString());
			
				zczbYh
						.setYhIsZg(rgQk
								.getText()
								.toString()
								.equals(
										getResources().getString(
												R.string.zczb_jc_wzg)) ? "1"
								: rgQk
										.getText()
										.toString()
										.equals(
												getResources()
														.getString(
																R.string.zczb_jc_zgz)) ? "2"
										: "3");
			} else {
				// The mode is "1" when the mode button text equals zczb_jc_ljzg and "0" otherwise.
				// This picks validation type 2 or type 3.
				zczbYh
						.setYhZgType(rbXc
								.getText()
								.toString()
								.equals(
										getResources().getString(
												R.string.zczb_jc_ljzg)) ? "1"
								: "0");

				if ("1".equals(zczbYh.getYhZgType())) {
					boolean b = validation(2);
					if (!b) {
						return;
					}
					zczbYh.setYhJkcs(etLjzgCs.getText().toString());
					zczbYh
							.setYhIsZg(rgQk
									.getText()
									.equals(
											getResources().getString(
													R.string.zczb_jc_wzg)) ? "1"
									: rgQk
											.getText()
											.equals(
													getResources()
															.getString(
																	R.string.zczb_jc_zgz)) ? "2"
											: "3");
					
				} else {
					boolean b = validation(3);
					if (!b) {
						return;
					}
					zczbYh.setYhJkcs(etXcZgCs.getText().toString());
					
					// When the deadline and discovery dates are both filled, they are parsed with
					// the default pattern, and a deadline earlier than discovery stops the submit
					// with a message.
					if(etWcrQ.getText().toString() == null || "".equals(etZgQx.getText().toString())
							|| "".equals(etSj.getText().toString())){
						
					}else{
						Date d = string2Date(etZgQx.getText().toString(), null);
						Date date = string2Date(etSj.getText().toString(), null);
						if(d.getTime()<date.getTime()){
							Toast.makeText(this, "整改期限日期 不能早于 发现日期",Toast.LENGTH_SHORT).show();
							return;
						}
						
					}
					
					zczbYh.setYhZgTime(etZgQx.getText().toString());
					
					zczbYh
							.setYhIsZg(rgQk
									.getText()
									.equals(
											getResources().getString(
													R.string.zczb_jc_wzg)) ? "1"
									: rgQk
											.getText()
											.equals(
													getResources()
															.getString(
																	R.string.zczb_jc_zgz)) ? "2"
											: "3");
				}
			}
			// For status "3", a completion date earlier than discovery stops the submit. The
			// completion date is stored only when it is filled.
			if ("3".equals(zczbYh.getYhIsZg())) {
				if(etWcrQ.getText().toString() == null || "".equals(etWcrQ.getText().toString())
						|| "".equals(etSj.getText().toString())){
					
				}else{
					Date d = string2Date(etWcrQ.getText().toString(), null);
					Date date = string2Date(etSj.getText().toString(), null);
					if(d.getTime()<date.getTime()){
						Toast.makeText(this, "实际完成整改 不能早于 发现日期",Toast.LENGTH_SHORT).show();
						return;
					}
				}
				
				if (!TextUtils.isEmpty(etWcrQ.getText().toString())) {
					
					zczbYh.setYhWcTime(etWcrQ.getText().toString());
				}
			}
			zczbYh.setIsDele("0");
			zczbYh.setYhQk(etMs.getText().toString());
			zczbYh.setYhAdds(etDd.getText().toString());
			// The discovery date is required. Because this check comes after the branch checks,
			// its message appears only once those checks pass.
			if(etSj.getText().toString() == null || "".equals(etSj.getText().toString())){
				Toast.makeText(this, "请选择发现日期", Toast.LENGTH_SHORT).show();
				return ;
			}else{
				zczbYh.setYhFxTime(etSj.getText().toString());
			}
			
			zczbYh.setYhCategory(mYhTypeFlag);
			zczbYh.setYhZgZrr(etRen.getText().toString());
			zczbYh.setYhZrrTel(etPhone.getText() == null ? "" : etPhone
					.getText().toString());
			// 校验电话号码格式
			if(StringUtils.isPhone(etPhone.getText())){
			// Each entry is followed by a comma, so ["a","b"] becomes "a,b,". submitYh drops the
			// final character.
			StringBuffer bufferImage = new StringBuffer();
			for (int i = 0; i < photoUrls.size(); i++) {
				bufferImage.append(photoUrls.get(i) + ",");
			}
			StringBuffer bufferImageNames = new StringBuffer();
			for (int i = 0; i < names.size(); i++) {
				bufferImageNames.append(names.get(i) + ",");
			}

			final View view = v;
			// Blocks repeat taps while the request runs. Both callbacks in submitYh make the
			// button clickable again.
			view.setClickable(false);
			submitYh("" + AppContext.user.getCorpId(), zczbYh,
					bufferImage.toString(), bufferImageNames.toString(), view);
			}else{
				Toast.makeText(this, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * String 字符 Date 时间类型
	 * @param strDate
	 * @param pattern
	 * @return Date
	 */
	public static Date string2Date(String strDate, String pattern) {
		// A null or empty input throws. A null or empty pattern falls back to yyyy-MM-dd. If the
		// text cannot be parsed, the trace is printed and null is returned.
		if (strDate == null || strDate.equals("")) {
			throw new RuntimeException("str date null");
		}
		String s = (pattern == null || pattern.equals("") ? "yyyy-MM-dd"
				: pattern);

		SimpleDateFormat sdf = new SimpleDateFormat(s);

		Date date = null;
		try {
			date = sdf.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Adds the spinner's source key and name and the user's phone to the record. A yhId that is
	 * empty or the text "null" sends no id. Otherwise the id is sent, plus isDeleFlag "true" when
	 * this is not a follow-up check. The record goes out as fastjson text under zctbYhStr.
	 */
	private void submitYh(String corpId, ZczbYh zczbYh, String imageStr,
			String imageName, final View v) {
		Log.i("AAA=====", JSON.toJSONString(zczbYh));
		mDialog = new CaldelinLoadingDialog(this);
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("corpId", corpId);
		zczbYh.setSource(hiddenId);
		zczbYh.setSourceName(hiddenName);
		zczbYh.setMobilePhone(AppContext.user.getMobilePhone()+"");
		
		if(StringUtils.isEmpty(yhId) || yhId.equals("null")){
			
		}else{
			zczbYh.setId(yhId);
			if(!isHSCheck){
				paramMap.put("isDeleFlag", "true");
			}
			
		}

		paramMap.put("zczbYhStr", JSON.toJSON(zczbYh).toString());
		if (!mCbNoIamge.isChecked()) {
			// Dropping the trailing comma cannot fail here: with the box unchecked, submit has
			// already required at least one photo, so imageStr is at least "x,".
			paramMap.put("fjPath1", imageStr.substring(0,
					imageStr.length() - 1));// 去除最后一个，号
			paramMap.put("fjTitle1", imageName.substring(0,
					imageName.length() - 1));
		}
		// The fjPath3 and fjTitle3 parameters are always sent empty.
		paramMap.put("fjPath3", "");
		paramMap.put("fjTitle3", "");
		mDialog.startLoadingDialog();
		VolleyUtil.post(mRequestQueue, "http://203.0.113.20:9000/qhdcorpmobile/zczb/saveYh", paramMap,
				new VolleyUtil.PostCallback() {

					@Override
					public void onResponse(String response) {
						v.setClickable(true);
						mDialog.stopLoadingDialog();
						// The dialog is already stopped and the button re-enabled, so a malformed
						// response only prints its trace. The screen closes only when "success" is
						// true.
						if (response != null) {
							JSONObject object;
							try {
								object = new JSONObject(response);

								String msg = object.getString("msg");
								Toast.makeText(CreateTroubleFormActivity.this,
										msg, Toast.LENGTH_SHORT).show();
								boolean success = object.getBoolean("success");
								if (success) {

									finish();
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						// Failure only logs the message. The user sees the dialog close and the
						// button become active again.
						mDialog.stopLoadingDialog();
						String message = error.getMessage();
						v.setClickable(true);
						Log.i("aaaaaa", String.valueOf(message));
					}
				});
	}

	/**
	 * Closes the form without saving.
	 */
	public void cancel(View v) {
		finish();
	}
	 
	/**
	 * 续查数据
	 * @param corpId
	 * @param type 检查类型
	 * @param infoId 检查信息ID
	 * @param isDeleFlag
	 * @param yhId
	 * @param bgdId
	 */
	 private void httpContinueCheckItem(String corpId,String type,String infoId,boolean isDeleFlag,String yhId, String bgdId) {
			try {
				Map<String, String> param = new HashMap<String, String>();
				if (StringUtils.isNotEmpty(corpId)) {
					
					param.put("corpId", corpId);
					param.put("type",type);
					param.put("infoId",infoId);
					param.put("isDeleFlag",String.valueOf(isDeleFlag));
					
					
					if (StringUtils.isNotEmpty(yhId)) {
						param.put("yhId", yhId);
					}else{
						param.put("yhId", "");
					}
					if (StringUtils.isNotEmpty(bgdId)) {
						param.put("bgdId", bgdId);
					}else{
						param.put("bgdId", "");
					}
					
					final String url = "http://203.0.113.20:9000/qhdcorpmobile/zczb/yh/add/"+corpId;
					Log.i("url", url);
					VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {
						
						@Override
						public void onResponse(String response) {
							httpHandleSuccessResponse(response);
						}
						
						@Override
						public void onErrorResponse(VolleyError error) {
							Toast.makeText(CreateTroubleFormActivity.this, "加载数据失败，请检查网络！", Toast.LENGTH_LONG).show();
							
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	 
	
	/**
	 * 处理获取到的隐患修改数据
	 */
	protected void httpHandleSuccessResponse(String response){
		 // Reads "yh", then "fjPath1", then "fjTitle1". If one is missing, a JSONException stops
		 // the reading there, so zczbYh stays null and the form is left empty. For example, a
		 // reply without "fjTitle1" still sets mFjPath but fills nothing.
		 if (StringUtils.isNotEmpty(response)) {
			ZczbYh zczbYh = null;
			try{
				if(StringUtils.isNotEmpty(response)){
					JSONObject jsonObject = new JSONObject(response);
					String zczbYhString = jsonObject.getString("yh");
					mFjPath = jsonObject.getString("fjPath1");
					mFjTitle = jsonObject.getString("fjTitle1");
					zczbYh = JSON.parseObject(zczbYhString, ZczbYh.class);
				 }
			}catch (JSONException e) {
				Log.i(TAG, "解析数据失败!");
				e.printStackTrace();
			}

			initWidgetByBean(zczbYh);
		}
	}
	 
	 
	/**
	 * 查询隐患来源
	 * @param mYhTypeFlag
	 */
	private void getSelectZczbResource(String mYhTypeFlag){
		
		// Sends the category flag. Only a returnCode of "-100" is used: its data.dictType array is
		// parsed into BelongBean items for the spinner. Other codes and network errors leave the
		// spinner empty, and submit then refuses for lack of a source.
		Map<String,String> map=new HashMap<String,String>();
		map.put("yhCategory", mYhTypeFlag);
		VolleyUtil.post(mRequestQueue,
				"http://203.0.113.20:9000/qhdcorpmobile/select/zczb/resource",
				map, new VolleyUtil.PostCallback() {
					
					@Override
					public void onResponse(String response) {
						if (response != null) {
							JsonView jsonView = JSON.parseObject(response,
									JsonView.class);
							if ("-100".equals(jsonView.getReturnCode())) {
								String value = jsonView.getData().toString();
								try {
									org.json.JSONObject object = new org.json.JSONObject(value);
									String corpInfoView = object.getString("dictType")
											.toString();
									List<BelongBean> list = JSON.parseArray(
											corpInfoView, BelongBean.class);
									List<BelongBean> spinnerList= new ArrayList<BelongBean>();
									spinnerList.addAll(list);

									if (spinnerList != null) {

										SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(
												CreateTroubleFormActivity.this,
												spinnerList);
										mSpnHidden.setAdapter(spinnerAdapter);
										mSpnHidden.setOnItemSelectedListener(mSpinnerlistener);
									} else {

										Toast.makeText(CreateTroubleFormActivity.this,
												"数据获取失败！", Toast.LENGTH_LONG).show();
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}

							}
						}
						
					}
					
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
	}
	
	
	private AdapterView.OnItemSelectedListener mSpinnerlistener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Reads the item straight from the adapter, so hiddenId and hiddenName always follow
			// the visible selection.
			BelongBean levelBean = (BelongBean) parent.getAdapter().getItem(
					position);
			hiddenId = levelBean.getKey();
			hiddenName = levelBean.getValue();
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};
	
	/**
	 * Handles the level, mode and status groups in one switch, showing or hiding sections. Fields
	 * are cleared when their section is hidden, so values from another branch are not left behind,
	 * and submit reads only the fields of the branch that is chosen.
	 */
	private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			LinearLayout zgqxLayout = (LinearLayout) 
					findViewById(R.id.form_updatelimit_layout);
			LinearLayout xczgfajcsLayout = (LinearLayout) 
					findViewById(R.id.form_layout_xczgfajcs);
			LinearLayout ljzgcsLayout = (LinearLayout) 
					findViewById(R.id.form_layout_ljzgcs);
			LinearLayout zdyhLayout = (LinearLayout) findViewById(R.id.form_zdyh_causeresult_layout);
			LinearLayout yhczLayout = (LinearLayout) findViewById(R.id.form_layout_yhcz);
			LinearLayout wcrqLayout = (LinearLayout) findViewById(R.id.form_finishtime_layout);
			
			switch (checkedId) {
			// Ordinary level: hides the key-hazard block and clears its fields, shows the handling
			// and measures sections, and hides the deadline.
			case R.id.zczb_jc_ybyh:
				if(zdyhLayout.isShown()){
					zdyhLayout.setVisibility(View.GONE);
					etZgQx.setText("");
					etYxfw.setText("");
					etYhxc.setText("");
				}
				if(!yhczLayout.isShown()){
					yhczLayout.setVisibility(View.VISIBLE);
				}
				if(!xczgfajcsLayout.isShown()){
					xczgfajcsLayout.setVisibility(View.VISIBLE);
				}
				zgqxLayout.setVisibility(View.GONE);
				break;
			// Key level: shows the key-hazard block, the deadline and the first two status
			// options, hides the handling section, and clears and hides the immediate measures.
			case R.id.zczb_jc_zdyh:
				if(!zdyhLayout.isShown()){//判断重点隐患是否显示
					zdyhLayout.setVisibility(View.VISIBLE);//显示重点隐患
				}
				zgqxLayout.setVisibility(View.VISIBLE);
				if(!rgZgQk.getChildAt(0).isShown()){
					rgZgQk.getChildAt(0).setVisibility(View.VISIBLE);
				}
				if(!rgZgQk.getChildAt(1).isShown()){
					rgZgQk.getChildAt(1).setVisibility(View.VISIBLE);
				}
				if(yhczLayout.isShown()){
					yhczLayout.setVisibility(View.GONE);
				}
				if(!xczgfajcsLayout.isShown()){
					xczgfajcsLayout.setVisibility(View.VISIBLE);
				}
				if(ljzgcsLayout.isShown()){
					ljzgcsLayout.setVisibility(View.GONE);
					etLjzgCs.setText("");
				}
				
				break;
			// Immediate mode: hides and clears the deadline and the deadline measures, and shows
			// the immediate-measure section.
			case R.id.zczb_jc_ljupdte:
				zgqxLayout.setVisibility(View.GONE);
				etXcZgCs.setText("");
				etZgQx.setText("");
				rgZgQk.getChildAt(0).setVisibility(View.VISIBLE);
				rgZgQk.getChildAt(1).setVisibility(View.VISIBLE);
				ljzgcsLayout.setVisibility(View.VISIBLE);
				if(xczgfajcsLayout.isShown()){
					xczgfajcsLayout.setVisibility(View.GONE);
				}
				if(xczgfajcsLayout.isShown()){
					xczgfajcsLayout.setVisibility(View.GONE);
					etXcZgCs.setText("");
				}
				break;
			// Deadline mode: shows the measures and the deadline, and hides and clears the
			// immediate measures.
			case R.id.zczb_jc_limitupdte:
				rgZgQk.getChildAt(0).isShown();
				if (!rgZgQk.getChildAt(1).isShown()) {
					rgZgQk.getChildAt(1).setVisibility(View.VISIBLE);
				}
				if (!xczgfajcsLayout.isShown()) {
					xczgfajcsLayout.setVisibility(View.VISIBLE);
				}
				if (ljzgcsLayout.isShown()) {
					ljzgcsLayout.setVisibility(View.GONE);
					etLjzgCs.setText("");
				}
				if (!zgqxLayout.isShown()) {
					zgqxLayout.setVisibility(View.VISIBLE);
				}

				break;
			// Only the third status option shows the completion date. The other two hide it and
			// clear it.
			case R.id.zczb_jc_wzg://判断整改情况
				wcrqLayout.setVisibility(View.GONE);
				etWcrQ.setText("");
				break;
			case R.id.zczb_jc_zgz:
				wcrqLayout.setVisibility(View.GONE);
				etWcrQ.setText("");
				break;
			case R.id.zczb_jc_ygz:
				wcrqLayout.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}
		}
	};


	@Override
	protected void onDestroy() {
		// Stops the shared queue when the screen is destroyed, so no further queued requests are
		// dispatched.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
}
