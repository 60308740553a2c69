/*
 * Builds and submits a hazard report form: it loads a list of hazard sources into a spinner at
 * start-up and, when opened with the isHSCheck extra, asks the server for an existing record and
 * fills the form from it. Photos are taken or picked, uploaded one at a time, and collected in the
 * parallel lists photoUrls and names, capped at three. Radio groups switch which field blocks are
 * visible through one shared listener. submit validates the fields that match the chosen radio
 * buttons, checks date order, builds a ZczbYh bean and passes it to submitYh, which posts it with
 * the comma-joined photo paths and names.
 */
package com.caldelin.qhdqat.functons.keepwatch.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.caldelin.qhdqat.homepage.activity.ZczbLookPhotoActivity;
import com.caldelin.qhdqat.homepage.adapter.SpinnerLinkageAdapter;
import com.caldelin.qhdqat.homepage.entity.BelongBean;
import com.caldelin.qhdqat.homepage.entity.ZczbYh;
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

public class KeepCreateTroubleFormActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Used as the log tag when parsing the prefill response fails.
     */
    private static final String TAG = "CreateTroubleFormActivity";

    /**
     * Free-text inputs; each one is read by submit, and some are checked for emptiness in
     * validation according to the chosen radio buttons.
     */
    private EditText etMs, etDd, etRen, etYhxc, etYxfw, etXcZgCs, etLjzgCs, etPhone;
    /**
     * etSj, etZgQx and etWcrQ are filled only through setDatePicker as yyyy-MM-dd text, which is
     * the default pattern string2Date parses.
     */
    private TextView etSj, etZgQx, etWcrQ, left_btn, right_btn;
    private Spinner mSpnHidden;
    private MarqueeTextView title_tv;
    /**
     * The checked button in each group decides both which layouts mCheckedChangeListener shows and
     * which codes submit writes into the bean.
     */
    private RadioGroup rgJb, rgXc, rgZgQk;

    private TextView tvAddTp, tvXzTp;
    /**
     * onActivityResult compares incoming request codes against these two values.
     */
    public final static int REQUEST_TAKE_PHOTO = 10000;
    public final static int REQUEST_PICK_IMAGE = 10001;
    /**
     * Holds the path returned by PhotoUtils.takePhoto so that onActivityResult can check and
     * upload that file; because it is static, every instance of the screen shares it.
     */
    public static String REQUEST_TAKE_PHOTO_URI = "";
    private PhotoUtils photoUtils;
    private LinearLayout llPhoto, mLayoutUploadProgress;
    private ProgressBar mProgressBar;
    private CaldelinLoadingDialog mDialog;
    /**
     * names and photoUrls grow together, one entry each per photo, so index i in both lists refers
     * to the same image; submit joins both lists in that order.
     */
    private ArrayList<String> names = new ArrayList<String>();
    private ArrayList<String> photoUrls = new ArrayList<String>();

    /**
     * Seeded with today in initData and overwritten by every picked date, so all three date fields
     * share them and the next picker opens on the last date chosen.
     */
    private int mYear, mMonth, mDay;
    private DatePickerDialog mDatePickerDialog;

    /**
     * One Volley queue carries the source list, the prefill request, thumbnail loads and the
     * submission; onDestroy stops it.
     */
    private RequestQueue mRequestQueue;

    //接收上一页传递的参数
    private String infoId, yhId, bgdId, mYhTypeFlag;
    private boolean isHSCheck;   //是否来自于核实检查落实
    /**
     * Comma-separated attachment paths and titles taken from the prefill response and split by
     * initWidgetByBean.
     */
    private String mFjPath, mFjTitle;
    /**
     * Set by mSpinnerlistener from the selected source entry; submit refuses to continue while
     * hiddenId is empty.
     */
    private String hiddenName, hiddenId;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_createtrouble_keepform);
        //接收上一页传过来的检查项Id
        infoId = getIntent().getStringExtra("infoId");
        // Copied into the bean's yhCategory on submit.
        mYhTypeFlag = getIntent().getStringExtra("YHTYPEFLAG");
        // Must exist before getSelectZczbResource runs on the next line, because that call posts
        // on this queue.
        mRequestQueue = Volley.newRequestQueue(this);
        //获取来源
        getSelectZczbResource();
    }

    @Override
    public void initView() {
        initWidget();
    }

    @Override
    public void initData() {
        // Today's date becomes the starting date of the first picker dialog.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        isHSCheck = getIntent().getBooleanExtra("isHSCheck", false);
        bgdId = getIntent().getStringExtra("bgdId");
        yhId = getIntent().getStringExtra("yhId");
        String type = getIntent().getStringExtra("type");

        //如果是从核实检查中跳转而来的,则要先将对应的检查项请求到本地,并赋值给该项目
        if (isHSCheck) {
            // The corp id is turned into a string by concatenation; isDeleFlag is sent as false.
            // The reply is handled asynchronously by httpHandleSuccessResponse.
            httpContinueCheckItem("" + AppContext.user.getCorpId(), type, infoId, false, yhId, bgdId);
        }
    }

    /**
     * 根据检查项内容初始化各个控件
     * @param item
     */
    private void initWidgetByBean(ZczbYh item) {
        // A null item comes from a failed parse in httpHandleSuccessResponse, and in that case the
        // form is left as it is.
        if (item != null) {
            //初始化隐患Id
            yhId = item.getId();
            etMs.setText(item.getYhQk());
            etDd.setText(item.getYhAdds());
            etSj.setText(item.getYhFxTime());
            etLjzgCs.setText(item.getYhJkcs());
            etRen.setText(item.getYhZgZrr());
            etPhone.setText(item.getYhZrrTel());
            //非一般隐患
            if (!StringUtils.isEmpty(item.getYhType()) && item.getYhType().equals("2")) {
                etYhxc.setText(item.getYhXcyy());
                etYxfw.setText(item.getYhYxfw());
                etXcZgCs.setText(item.getYhJkcs());
                etZgQx.setText(item.getYhZgTime());
                ((RadioButton)rgJb.getChildAt(1)).setChecked(true);
            }
            //现场整改
            if ("0".equals(item.getYhZgType())) {
                etXcZgCs.setText(item.getYhJkcs());
                etZgQx.setText(item.getYhZgTime());
                ((RadioButton)rgXc.getChildAt(1)).setChecked(true);
            }
            //已整改
            if ("3".equals(item.getYhIsZg())) {
                etWcrQ.setText(item.getYhWcTime());
                ((RadioButton)rgZgQk.getChildAt(2)).setChecked(true);
            }
            // This cache stores nothing and always returns null, so Volley's ImageLoader fetches
            // every thumbnail from the network.
            ImageLoader.ImageCache imageCache = new ImageLoader.ImageCache() {
                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                }

                @Override
                public Bitmap getBitmap(String url) {
                    return null;
                }
            };
            //获取图片
            if (StringUtils.isNotEmpty(mFjPath)) {
                // A comma means several attachments. The titles are split the same way and read
                // with the same index, so mFjTitle needs at least as many entries as mFjPath.
                if (mFjPath.contains(",")) {
                    String[] fjPath = mFjPath.split(",");
                    String[] fjTitle = mFjTitle.split(",");
                    for (int i = 0; i < fjPath.length; i++) {
                        NetworkImageView iv = new NetworkImageView(this);
                        ImageLoader imageLoader = new ImageLoader(mRequestQueue, imageCache);
                        // The thumbnail and the full-size view at the display URL use different
                        // server bases, and both append the same relative path.
                        iv.setImageUrl("http://203.0.113.1:8900/qhdfile/" + fjPath[i], imageLoader);
                        // Thumbnails have a fixed size of 200 by 200 pixels.
                        ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(200, 200);
                        iv.setLayoutParams(mParams);
                        llPhoto.addView(iv);
                        // Stores the relative path rather than the full URL, so a resubmission
                        // sends each path in the same form the server returned it.
                        photoUrls.add(fjPath[i]);
                        names.add(fjTitle[i]);
                        // A final copy is needed because the click listener captures it; tapping
                        // the thumbnail opens ImageDisplayActivity with this URL.
                        final String DisplayUri = "http://203.0.113.2:9000/qhdfile/" + fjPath[i];
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(KeepCreateTroubleFormActivity.this , ImageDisplayActivity.class);
                                intent.putExtra("uri", DisplayUri);
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    // With a single attachment the steps are the same as one pass of the loop
                    // above, but with the whole mFjPath and mFjTitle.
                    NetworkImageView iv = new NetworkImageView(this);
                    ImageLoader imageLoader = new ImageLoader(mRequestQueue, imageCache);
                    iv.setImageUrl("http://203.0.113.1:8900/qhdfile/" + mFjPath,imageLoader);
                    ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(200,200);
                    iv.setLayoutParams(mParams);
                    llPhoto.addView(iv);
                    photoUrls.add(mFjPath);
                    names.add(mFjTitle);
                    final String DisplayUri = "http://203.0.113.2:9000/qhdfile/" + mFjPath;
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(KeepCreateTroubleFormActivity.this , ImageDisplayActivity.class);
                            intent.putExtra("uri", DisplayUri);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    /**
     * 初始化组件
     */
    private void initWidget() {
        left_btn = (TextView) findViewById(R.id.left_btn);
        right_btn = (TextView) findViewById(R.id.right_btn);
        title_tv = (MarqueeTextView) findViewById(R.id.title_tv);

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

        // All three groups share one listener, which switches on the checked button's id, so those
        // ids must be distinct across the groups.
        rgJb.setOnCheckedChangeListener(mCheckedChangeListener);
        rgXc.setOnCheckedChangeListener(mCheckedChangeListener);
        rgZgQk.setOnCheckedChangeListener(mCheckedChangeListener);

        llPhoto = (LinearLayout) findViewById(R.id.ll_zczb_photo_linear);

        title_tv.setText("隐患上报");
        // The right button is hidden but still takes up its space in the layout.
        right_btn.setVisibility(View.INVISIBLE);
        left_btn.setOnClickListener(this);
        tvAddTp.setOnClickListener(this);
        tvXzTp.setOnClickListener(this);

        // Each date field opens a picker on tap and receives that picker's formatted result.
        setDatePicker(etSj);
        setDatePicker(etZgQx);
        setDatePicker(etWcrQ);

        mLayoutUploadProgress = (LinearLayout) findViewById(R.id.linear_upload_progress);
        // Stays hidden until httpAddPhoto starts an upload.
        mLayoutUploadProgress.setVisibility(View.GONE);
        mProgressBar = (ProgressBar) findViewById(R.id.upload_progress);
    }

    /**
     * 绑定时间选择器
     *
     * @param tv
     */
    private void setDatePicker(final TextView tv) {
        // A new dialog is built on each tap; it starts from the shared mYear, mMonth and mDay, not
        // from the text already in tv.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatePickerDialog = new DatePickerDialog(KeepCreateTroubleFormActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // The picked values are stored first because updateDateDisplay formats
                        // from these fields rather than from the listener's arguments.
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

    /**
     * Adds one to the month because DatePicker months count from zero, and zero-pads the month and
     * the day; for example mMonth 2 and mDay 5 give the text ending "-03-05".
     */
    private void updateDateDisplay(TextView tv) {
        tv.setText(new StringBuilder()
                .append(mYear)
                .append("-")
                .append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
                .append("-")
                .append(mDay < 10 ? "0" + mDay : mDay));
        // Dismisses the dialog that was shown last.
        if (mDatePickerDialog != null) {
            mDatePickerDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_tp:
                // The cap counts photos that were prefilled or whose upload succeeded; a photo
                // that is still uploading is not yet in photoUrls.
                if (photoUrls.size() >= 3) {
                    Toast.makeText(this, "最多添加3张图片!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The returned path is kept in the static field so that onActivityResult can find
                // the captured file.
                REQUEST_TAKE_PHOTO_URI = PhotoUtils.takePhoto(this, "");
                break;
            case R.id.tv_xz_tp:
                if (photoUrls.size() >= 3) {
                    Toast.makeText(this, "最多添加3张图片!", Toast.LENGTH_SHORT).show();
                    return;
                }
                PhotoUtils.pickPhoto(this);
                break;
            case R.id.left_btn:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 验证EditText内容是否为空
     *
     * @param view
     * @return
     */
    private boolean viewIsNull(EditText view) {
        // Returns true when the field has text and false when it is empty, marking the empty field
        // with an error hint; callers treat true as filled in.
        boolean isNull = true;
        if (TextUtils.isEmpty(view.getText())) {
            view.setError("请输入");
            isNull = false;
        }
        return isNull;
    }

    /**
     * 相片回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE) {
            // Data is null when nothing came back from the picker, and then nothing is uploaded.
            if (data == null)
                return;
            // Resolves the picked image to a file path and uploads it to the same endpoint that
            // camera shots use.
            String photoPath = PhotoUtils.getPhotoPathFromIntent(this, data);

            httpAddPhoto("http://203.0.113.2:9000/qhdcorpmobile//zczb/upload", photoPath);
        }
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // resultCode is not read; PhotoUtils decides from the stored path whether a capture
            // happened before the upload is started.
            boolean isSuccess = PhotoUtils.isTakePhotoSuccess(REQUEST_TAKE_PHOTO_URI);
            if (isSuccess) {
                httpAddPhoto("http://203.0.113.2:9000/qhdcorpmobile//zczb/upload", REQUEST_TAKE_PHOTO_URI);
            }
        }
    }

    /**
     * 上传图片
     */
    public void httpAddPhoto(String url, final String path) {
        HttpUtils httpUtils = new HttpUtils();
        // Uploads go through xUtils with a 20 second timeout, separately from the Volley queue.
        httpUtils.configTimeout(20000);
        RequestParams params = new RequestParams();
        // The progress strip stays visible until the upload fails, the server returns no path, or
        // addPhotoView finishes.
        mLayoutUploadProgress.setVisibility(View.VISIBLE);
        // Removing the "file:/" prefix gives a plain file path, which is handed to
        // ImageUtil.fitSizeImg and then sent as the upload body.
        ImageUtil.fitSizeImg(path.replace("file:/", ""));
        params.addBodyParameter("file", new File(path.replace("file:/", "")));
        // fj is the text after the last dot, so "a.jpg" gives "jpg"; a path with no dot sends the
        // whole path, since lastIndexOf returns -1 and substring starts at zero.
        params.addBodyParameter("fj", path.substring(path.lastIndexOf(".") + 1));
        //镇城Id
        params.addBodyParameter("corpId", AppContext.user.getId());
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                Log.v("MKG", total + " / " + current);
                if (isUploading) {
                    // Only upload-direction progress moves the bar; Downloader turns the total and
                    // current byte counts into a percentage.
                    int progress = Downloader.calculatePercentage(total, current);
                    mProgressBar.setProgress(progress);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // On failure the library's message is shown and the progress strip is hidden; no
                // entry is added to the photo lists.
                Toast.makeText(KeepCreateTroubleFormActivity.this, msg, Toast.LENGTH_SHORT).show();
                mLayoutUploadProgress.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The server's message is shown whatever the outcome, and a null obj means no
                // stored path came back.
                FileUpLoadBean fileBean = JSON.parseObject(responseInfo.result, FileUpLoadBean.class);
                Toast.makeText(KeepCreateTroubleFormActivity.this, fileBean.getMsg(),
                        Toast.LENGTH_SHORT).show();
                if (fileBean.getObj() == null) {
                    mLayoutUploadProgress.setVisibility(View.GONE);
                    return;
                }
                addPhotoView(fileBean, path);
            }
        });
    }

    private void addPhotoView(final FileUpLoadBean fileBean, String path) {
        ImageView iv = new ImageView(this);
        // The preview is decoded from the local file instead of being downloaded again.
        final Bitmap bitmap = ImageUtil.urlToBitmap(path.replace("file:/", ""));
        iv.setImageBitmap(bitmap);
        android.view.ViewGroup.LayoutParams mParams = new android.view.ViewGroup.LayoutParams(200, 200);
        iv.setLayoutParams(mParams);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On tap the bitmap is turned into bytes and sent as a one-element list to
                // ZczbLookPhotoActivity under the "bitmap" extra.
                ArrayList<byte[]> list = new ArrayList<byte[]>();
                byte[] bitmapByte = ImageUtil.Bitmap2Bytes(bitmap);
                list.add(bitmapByte);
                Intent intent = new Intent(KeepCreateTroubleFormActivity.this, ZczbLookPhotoActivity.class);
                intent.putExtra("bitmap", list);
                startActivity(intent);
            }
        });
        iv.setImageBitmap(bitmap);
        llPhoto.addView(iv);
        // The server path goes into photoUrls, and its last "/" segment goes into names; for
        // example "x/y/c.jpg" gives "c.jpg".
        photoUrls.add(fileBean.getObj());
        names.add(fileBean.getObj().split("/")[fileBean.getObj().split("/").length - 1]);
        mLayoutUploadProgress.setVisibility(View.GONE);
    }

    /**
     * 完成,提交
     */
    public void submit(View v) {
        //判断是否图片为空
        if (photoUrls.size() == 0) {
            // Checks run in a fixed order: photos, source, the validation that matches the chosen
            // radio buttons, date order, found date, phone; the first one that fails shows a toast
            // and ends the method.
            Toast.makeText(this, "请添加图片!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringUtils.isNotEmpty(hiddenId)) {
            Toast.makeText(this, "请选择隐患来源", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each group needs a checked button here, because the lookup uses the checked id and the
        // text of the result is read later.
        RadioButton rbJb = (RadioButton) findViewById(rgJb.getCheckedRadioButtonId());

        RadioButton rbXc = (RadioButton) findViewById(rgXc.getCheckedRadioButtonId());

        RadioButton rgQk = (RadioButton) findViewById(rgZgQk.getCheckedRadioButtonId());

        ZczbYh zczbYh = new ZczbYh();
        // Here the id is set only in the isHSCheck flow; submitYh also sets it whenever yhId is
        // non-empty.
        if (isHSCheck && StringUtils.isNotEmpty(yhId)) {
            zczbYh.setId(yhId);//隐患Id
        }
        zczbYh.setCorpId(AppContext.user.getCorpId()+"");//镇乡Id
        zczbYh.setInfoId(infoId);//检查项Id
        // The level is found by comparing the button label with a string resource: a label equal
        // to zczb_jc_ybyh gives "1", and any other label gives "2".
        zczbYh.setYhType(rbJb.getText().toString().equals(getResources().getString(R.string.zczb_jc_ybyh)) ? "1" : "2");//隐患等级
        // Level "2" requires the cause, range and measure fields plus the base fields, and sends
        // the measure, the deadline and the progress state.
        if ("2".equals(zczbYh.getYhType())) {
            boolean validation = validation(1);
            if (!validation) {
                return;
            }
            zczbYh.setYhXcyy(etYhxc.getText().toString());
            zczbYh.setYhYxfw(etYxfw.getText().toString());
            zczbYh.setYhJkcs(etXcZgCs.getText().toString());
            zczbYh.setYhZgTime(etZgQx.getText().toString());
            // Progress codes come from the label of the checked rgZgQk button: the zczb_jc_wzg
            // label gives "1", the zczb_jc_zgz label gives "2", and anything else gives "3".
            zczbYh.setYhIsZg(rgQk.getText().toString().equals(getResources().getString(R.string.zczb_jc_wzg)) ? "1"
                    : (rgQk.getText().toString().equals(getResources().getString(R.string.zczb_jc_zgz)) ? "2" : "3"));
        } else {
            // For level "1", a label equal to zczb_jc_ljzg gives fix type "1" and any other label
            // gives "0".
            zczbYh.setYhZgType(rbXc.getText().toString().equals(getResources().getString(R.string.zczb_jc_ljzg)) ? "1" : "0");
            if ("1".equals(zczbYh.getYhZgType())) {
                // Fix type "1" requires the immediate-measure field; it sends that field as YhJkcs
                // and sends no deadline.
                boolean validation = validation(2);
                if (!validation) {
                    return;
                }
                zczbYh.setYhJkcs(etLjzgCs.getText().toString());
                zczbYh.setYhIsZg(rgQk.getText().equals(getResources().getString(R.string.zczb_jc_wzg)) ? "1"
                        : (rgQk.getText().equals(getResources().getString(R.string.zczb_jc_zgz)) ? "2" : "3"));
            } else {
                // Fix type "0" requires the on-site measure field and sends the deadline; the
                // deadline may still be empty at this point.
                boolean validation = validation(3);
                if (!validation) {
                    return;
                }
                zczbYh.setYhJkcs(etXcZgCs.getText().toString());
                // Compares only when both dates are set; the same day passes because the check is
                // strictly less-than, while for example a found date of "-05-10" with a deadline
                // of "-05-09" is rejected.
                if (!"".equals(etSj.getText().toString()) && !"".equals(etZgQx.getText().toString())) {
                    Date wcDate = string2Date(etZgQx.getText().toString(), null);
                    Date fxDate = string2Date(etSj.getText().toString(), null);
                    if (wcDate.getTime() < fxDate.getTime()) {
                        Toast.makeText(KeepCreateTroubleFormActivity.this, "整改期限日期 不能早于 发现日期", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                zczbYh.setYhZgTime(etZgQx.getText().toString());
                zczbYh.setYhIsZg(rgQk.getText().equals(getResources().getString(R.string.zczb_jc_wzg)) ? "1"
                        : (rgQk.getText().equals(getResources().getString(R.string.zczb_jc_zgz)) ? "2" : "3"));
            }
        }
        // For a completed hazard the completion date must not come before the found date, and it
        // is sent only when it has been filled in.
        if ("3".equals(zczbYh.getYhIsZg())) {
            if (!"".equals(etSj.getText().toString()) && !"".equals(etWcrQ.getText().toString())) {
                Date wcDate = string2Date(etWcrQ.getText().toString(), null);
                Date fxDate = string2Date(etSj.getText().toString(), null);
                if (wcDate.getTime() < fxDate.getTime()) {
                    Toast.makeText(KeepCreateTroubleFormActivity.this, "实际完成整改 不能早于 发现日期", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (!TextUtils.isEmpty(etWcrQ.getText().toString()))
                zczbYh.setYhWcTime(etWcrQ.getText().toString());
        }
        zczbYh.setIsDele("0");//是否删除
        zczbYh.setYhQk(etMs.getText().toString());
        zczbYh.setYhAdds(etDd.getText().toString());
        // The found date is required; without it no request is sent and a toast asks the user to
        // pick one.
        if (etSj.getText().toString() != null && !"".equals(etSj.getText().toString())) {
            zczbYh.setYhFxTime(etSj.getText().toString());
            zczbYh.setYhCategory(mYhTypeFlag);
            zczbYh.setYhZgZrr(etRen.getText().toString());
            zczbYh.setYhZrrTel(etPhone.getText() == null ? "" : etPhone.getText().toString());
            // The phone text must pass StringUtils.isPhone; otherwise a toast is shown and nothing
            // is sent.
            if (StringUtils.isPhone(etPhone.getText())) {
                // Each entry is followed by a comma, for example ["a.jpg","b.jpg"] gives
                // "a.jpg,b.jpg,", and submitYh removes the last character.
                StringBuffer bufferImage = new StringBuffer();
                for (int i = 0; i < photoUrls.size(); i++) {
                    bufferImage.append(photoUrls.get(i) + ",");
                }
                StringBuffer bufferImageNames = new StringBuffer();
                for (int i = 0; i < names.size(); i++) {
                    bufferImageNames.append(names.get(i) + ",");
                }
                //调用网络
                v.setClickable(false);
                // The button was disabled just before this call and is re-enabled in either
                // callback of submitYh, which blocks a second submission while a request is
                // running.
                submitYh(AppContext.user.getCorpId() + "", zczbYh, bufferImage.toString(), bufferImageNames.toString(), v);
            } else {
                Toast.makeText(KeepCreateTroubleFormActivity.this,
                        "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(KeepCreateTroubleFormActivity.this,
                    "请选择发现日期", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 按赋值转换时间
     *
     * @param strDate
     * @param pattern 如：yyyy-MM-dd HH:mm:ss，为空时使用yyyy-MM-dd
     * @return
     */
    public static Date string2Date(String strDate, String pattern) {
        // Throws at once on null or empty text; callers in submit check for empty text before
        // calling.
        if (strDate == null || strDate.equals("")) {
            throw new RuntimeException("str date null");
        }
        if (pattern == null || pattern.equals("")) {
            // The default pattern matches the yyyy-MM-dd text written by updateDateDisplay.
            pattern = "yyyy-MM-dd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            // Text that cannot be parsed prints a stack trace and gives null; the callers call
            // getTime on the result, so they depend on text in the picker's format.
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;

    }

    // 验证展示的单选按钮view是否已填写内容
    // 1:重大隐患 2:立即整改 3:限期整改，通过后再校验基本信息
    private boolean validation(int type) {
        // isNull actually means "all filled". Each case checks every one of its fields without
        // stopping early, so all empty fields get marked; the base fields (the default branch) are
        // checked only after the case's own fields pass. For example, validation(2) with etLjzgCs
        // empty returns false and leaves the base fields unmarked.
        boolean isNull = true;
        switch (type) {
            case 1:
                if (!viewIsNull(etYhxc)) {
                    isNull = false;
                }
                if (!viewIsNull(etYxfw)) {
                    isNull = false;
                }
                if (!viewIsNull(etXcZgCs)) {
                    isNull = false;
                }
                if (isNull)
                    isNull = validation(4);
                break;
            case 2:
                if (!viewIsNull(etLjzgCs)) {
                    isNull = false;
                }
                if (isNull)
                    isNull = validation(4);
                break;
            case 3:
                if (!viewIsNull(etXcZgCs)) {
                    isNull = false;
                }
                if (isNull)
                    isNull = validation(4);
                break;
            default:
                if (!viewIsNull(etMs)) {
                    isNull = false;
                }
                if (!viewIsNull(etDd)) {
                    isNull = false;
                }
                if (!viewIsNull(etRen)) {
                    isNull = false;
                }
                if (!viewIsNull(etPhone)) {
                    isNull = false;
                }
                break;
        }

        return isNull;
    }

    /**
     * A single listener serves all three groups because every button id here is distinct. The
     * layouts are looked up again on each change.
     */
    private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group,
                                     int checkedId) {
            LinearLayout zgqxLayout = (LinearLayout) findViewById(R.id.form_updatelimit_layout);
            LinearLayout xczgfajcsLayout = (LinearLayout) findViewById(R.id.form_layout_xczgfajcs);
            LinearLayout ljzgcsLayout = (LinearLayout) findViewById(R.id.form_layout_ljzgcs);
            LinearLayout zdyhLayout = (LinearLayout) findViewById(R.id.form_zdyh_causeresult_layout);
            LinearLayout yhczLayout = (LinearLayout) findViewById(R.id.form_layout_yhcz);
            LinearLayout wcrqLayout = (LinearLayout) findViewById(R.id.form_finishtime_layout);
            switch (checkedId) {
                // "In progress" and "not fixed" hide the completion date and clear it, so submit
                // cannot send an old value.
                case R.id.zczb_jc_zgz:
                    wcrqLayout.setVisibility(View.GONE);
                    etWcrQ.setText("");
                    break;
                case R.id.zczb_jc_wzg:
                    wcrqLayout.setVisibility(View.GONE);
                    etWcrQ.setText("");
                    break;
                case R.id.zczb_jc_ygz:
                    wcrqLayout.setVisibility(View.VISIBLE);
                    break;
                // General hazard: hides the major-hazard block and clears its fields, shows the
                // disposal block and the on-site measure block, and hides the deadline.
                case R.id.zczb_jc_ybyh:
                    if (zdyhLayout.isShown()) {
                        zdyhLayout.setVisibility(View.GONE);
                        etZgQx.setText("");
                        etYxfw.setText("");
                        etYhxc.setText("");
                    }
                    // isShown is also false when a parent is hidden, so these guards can set
                    // visibility on a view that is already VISIBLE, which has no further effect.
                    if (!yhczLayout.isShown())
                        yhczLayout.setVisibility(View.VISIBLE);
                    if (!xczgfajcsLayout.isShown())
                        xczgfajcsLayout.setVisibility(View.VISIBLE);
                    zgqxLayout.setVisibility(View.GONE);
                    break;
                // Major hazard: shows its own block, the deadline and the on-site measure block,
                // hides the disposal block, and hides and clears the immediate-measure block.
                case R.id.zczb_jc_zdyh:
                    if (!zdyhLayout.isShown())
                        zdyhLayout.setVisibility(View.VISIBLE);
                    zgqxLayout.setVisibility(View.VISIBLE);
                    if (!rgZgQk.getChildAt(0).isShown())
                        rgZgQk.getChildAt(0).setVisibility(View.VISIBLE);
                    if (!rgZgQk.getChildAt(1).isShown())
                        rgZgQk.getChildAt(1).setVisibility(View.VISIBLE);
                    if (yhczLayout.isShown())
                        yhczLayout.setVisibility(View.GONE);
                    if (!xczgfajcsLayout.isShown())
                        xczgfajcsLayout.setVisibility(View.VISIBLE);
                    if (ljzgcsLayout.isShown()) {
                        ljzgcsLayout.setVisibility(View.GONE);
                        etLjzgCs.setText("");
                    }
                    break;
                // Immediate fix: clears the on-site measure and the deadline, hides the deadline
                // and the on-site block, and shows the immediate-measure block.
                case R.id.zczb_jc_ljupdte:
                    zgqxLayout.setVisibility(View.GONE);
                    etXcZgCs.setText("");
                    etZgQx.setText("");
                    rgZgQk.getChildAt(0).setVisibility(View.VISIBLE);
                    rgZgQk.getChildAt(1).setVisibility(View.VISIBLE);
                    ljzgcsLayout.setVisibility(View.VISIBLE);
                    if (xczgfajcsLayout.isShown())
                        xczgfajcsLayout.setVisibility(View.GONE);
                    if (xczgfajcsLayout.isShown()) {
                        xczgfajcsLayout.setVisibility(View.GONE);
                        etXcZgCs.setText("");
                    }
                    break;
                // Fixed within a deadline: shows the on-site measure and deadline blocks, and
                // hides and clears the immediate-measure block.
                case R.id.zczb_jc_limitupdte:
                    if (rgZgQk.getChildAt(0).isShown())
                        rgZgQk.getChildAt(0).setVisibility(View.VISIBLE);
                    if (!rgZgQk.getChildAt(1).isShown())
                        rgZgQk.getChildAt(1).setVisibility(View.VISIBLE);
                    if (!xczgfajcsLayout.isShown())
                        xczgfajcsLayout.setVisibility(View.VISIBLE);
                    if (ljzgcsLayout.isShown()) {
                        ljzgcsLayout.setVisibility(View.GONE);
                        etLjzgCs.setText("");
                    }
                    if (!zgqxLayout.isShown())
                        zgqxLayout.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }

        }
    };
    private AdapterView.OnItemSelectedListener mSpinnerlistener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view,
                                   int position, long id) {
            // The adapter's items are BelongBean; the key becomes the source id and the value
            // becomes the source name sent by submitYh.
            BelongBean levelBean = (BelongBean) adapterView.getAdapter().getItem(position);
            hiddenId = levelBean.getKey();
            hiddenName = levelBean.getValue();

        }

        // Nothing is changed here, so the previous source stays in effect.
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Closes the screen without saving.
     */
    public void cancel(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so no further requests are processed once the
        // screen is gone.
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }

    /**
     * 通过传递的Id获取检查项
     *
     * @param corpId     镇城Id
     * @param infoId     检查项Id
     * @param isDeleFlag 是否删除
     */
    private void httpContinueCheckItem(String corpId, String choose2, String infoId,
                                       boolean isDeleFlag, String yhId, String bgdId) {
        // No request is made when corpId is empty; any exception while building the request is
        // only printed.
        try {
            Map<String, String> param = new HashMap<String, String>();
            if (StringUtils.isNotEmpty(corpId)) {
                param.put("corpId", corpId);
                param.put("type", choose2);
                param.put("infoId", infoId);
                param.put("isDeleFlag", String.valueOf(isDeleFlag));
                // A missing yhId or bgdId is sent as an empty string rather than being left out.
                if (StringUtils.isNotEmpty(yhId)) {
                    param.put("yhId", yhId);
                } else {
                    param.put("yhId", "");
                }
                if (StringUtils.isNotEmpty(bgdId)) {
                    param.put("bgdId", bgdId);
                } else {
                    param.put("bgdId", "");
                }

                // The corp id appears twice: as a form field and at the end of the path.
                String url = "http://203.0.113.2:9000/qhdcorpmobile/zczb/yh/add/" + corpId;
                Log.i("url", url);
                VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {
                    @Override
                    public void onResponse(String response) {
                        httpHandleSuccessResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure shows a toast and leaves the form empty.
                        Toast.makeText(KeepCreateTroubleFormActivity.this,
                                "加载数据失败，请检查网络！", Toast.LENGTH_LONG).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析返回的检查项数据,并初始化控件
     */
    protected void httpHandleSuccessResponse(String response) {
        // Expects a JSON object with keys "yh", "fjPath1" and "fjTitle1"; if any key is missing,
        // getString throws and the bean stays null.
        if (StringUtils.isNotEmpty(response)) {
            ZczbYh zczbYh = null;
            try {
                if (StringUtils.isNotEmpty(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    String zczbYhString = jsonObject.getString("yh");
                    mFjPath = jsonObject.getString("fjPath1");
                    mFjTitle = jsonObject.getString("fjTitle1");
                    // The "yh" value is itself a JSON string, parsed with fastjson into the bean.
                    zczbYh = JSON.parseObject(zczbYhString, ZczbYh.class);
                }
            } catch (JSONException e) {
                Log.i(TAG, "解析数据失败!");
                e.printStackTrace();
            }
            // Runs even after a parse failure; initWidgetByBean ignores a null bean.
            initWidgetByBean(zczbYh);
        }
    }

    // 提交隐患
    private void submitYh(String corpId, final ZczbYh zczbYh, String imageStr, String imageName, final View v) {
        Log.i("AAA=====", JSON.toJSONString(zczbYh));
        mDialog = new CaldelinLoadingDialog(KeepCreateTroubleFormActivity.this);
        // Each submission is posted on mRequestQueue.
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("corpId", corpId);
        // Source id and name come from the spinner selection stored in mSpinnerlistener.
        zczbYh.setSource(hiddenId);
        zczbYh.setSourceName(hiddenName);
        zczbYh.setMobilePhone(AppContext.user.getMobilePhone() + "");
        // An empty yhId, or the literal text "null", leaves the id unset, so the record is sent
        // without one. Otherwise the id is set, and isDeleFlag "true" is added only when the
        // screen was not opened in the isHSCheck flow.
        if (StringUtils.isEmpty(yhId) || yhId.equals("null")) {

        } else {
            zczbYh.setId(yhId);
            if (!isHSCheck)
                paramMap.put("isDeleFlag", "true");
        }
        // The bean is serialized with fastjson into a single form field.
        paramMap.put("zczbYhStr", JSON.toJSON(zczbYh).toString());
        // Removes the trailing comma added in submit; submit only calls this with at least one
        // photo, so both strings are non-empty.
        paramMap.put("fjPath1", imageStr.substring(0, imageStr.length() - 1));
        paramMap.put("fjTitle1", imageName.substring(0, imageName.length() - 1));
        paramMap.put("fjPath3", "");
        paramMap.put("fjTitle3", "");
        // getExtras must return a non-null bundle, so the opening intent needs extras; tabId may
        // be null if that key is absent.
        paramMap.put("tabId", getIntent().getExtras().getString("tabId"));
        mDialog.startLoadingDialog();
        VolleyUtil.post(mRequestQueue, "http://203.0.113.2:9000/qhdcorpmobile/zczb/saveYh", paramMap, new VolleyUtil.PostCallback() {
            @Override
            public void onResponse(String response) {
                // The button is re-enabled and the dialog stopped before the reply is parsed, so a
                // bad reply still leaves the form usable.
                v.setClickable(true);
                mDialog.stopLoadingDialog();
                String msg = null;

                if (response != null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        msg = object.getString("msg");
                        Toast.makeText(KeepCreateTroubleFormActivity.this, msg, Toast.LENGTH_SHORT).show();
                        // Only a true "success" closes the screen; otherwise the server message
                        // stays on screen and the form remains open.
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
                // Errors stop the dialog, log the message and re-enable the button, with no toast
                // for the user.
                mDialog.stopLoadingDialog();
                String message = error.getMessage();
                Log.i("aaaaaa", String.valueOf(message));
                v.setClickable(true);
            }
        });

    }

    /**
     * Loads the source list into mSpnHidden; the category is fixed at "4".
     */
    private void getSelectZczbResource() {

        Map<String, String> map = new HashMap<String, String>();
        map.put("yhCategory", "4");
        VolleyUtil.post(mRequestQueue, "http://203.0.113.2:9000/qhdcorpmobile/select/zczb/resource", map, new VolleyUtil.PostCallback() {

            @Override
            public void onResponse(String response) {
                if (response != null) {

                    JsonView jsonView = JSON.parseObject(response, JsonView.class);
                    // Only the return code "-100" is treated as usable here; other codes leave the
                    // spinner without an adapter.
                    if ("-100".equals(jsonView.getReturnCode())) {
                        String value = (String) jsonView.getData().toString();
                        try {
                            // The data holds a "dictType" JSON array, parsed into BelongBean items
                            // for SpinnerLinkageAdapter.
                            String corpInfoView = new JSONObject(value).getString("dictType").toString();
                            List<BelongBean> list = JSON.parseArray(corpInfoView, BelongBean.class);
                            List<BelongBean> spinnerList = new ArrayList<BelongBean>();
                            spinnerList.addAll(list);
                            if (spinnerList != null) {
                                SpinnerLinkageAdapter spinnerAdapter = null;
                                spinnerAdapter = new SpinnerLinkageAdapter(KeepCreateTroubleFormActivity.this, spinnerList);
                                mSpnHidden.setAdapter(spinnerAdapter);
                                // Once the adapter is set, Android normally reports the initial
                                // selection as well, which fills hiddenId with the first entry.
                                mSpnHidden.setOnItemSelectedListener(mSpinnerlistener);
                            } else {
                                Toast.makeText(KeepCreateTroubleFormActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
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

}
