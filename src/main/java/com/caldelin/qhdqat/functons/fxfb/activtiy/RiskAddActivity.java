/*
 * Lets the user enter a risk distribution map name and an optional date, attach at most one photo
 * from the camera or album, and send them as a multipart POST. Clicks go through onClick. Camera
 * and album results return through onActivityResult, which stores the file path in photoPath and
 * calls addPhotoView to show a thumbnail and add an entry to photoUrls. The size of photoUrls caps
 * the photo count at one, and postRequest sends nothing until photoPath is set. A successful
 * upload returns result code 111 to the caller and closes the screen, and a network failure also
 * closes it.
 */
package com.caldelin.qhdqat.functons.fxfb.activtiy;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.caldelin.fmlibrary.ext.util.ToastUtil;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.down.Downloader;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.FileUpLoadBean;
import com.caldelin.qhdqat.homepage.activity.ZczbLookPhotoActivity;
import com.caldelin.qhdqat.homepage.entity.ZczbYhAllView;
import com.caldelin.qhdqat.utils.DialogDateUtil;
import com.caldelin.qhdqat.utils.PhotoUtils;
import com.caldelin.qhdqat.utils.image.ImageUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/***
 * 
 * 添加风险分布图
 * 
 */
public class RiskAddActivity extends BaseActivity implements View.OnClickListener {

    private CaldelinLoadingDialog mDialog;

    /**
     * Upload progress row. It stays hidden until a request starts, and its bar is fed percentages
     * from the request callbacks' onLoading.
     */
    private LinearLayout mLayoutUploadProgress;
    private ProgressBar mProgressBar;

    private TextView mBackView, mTitleView;
    private TextView mFromCamereTV, mFromAlbumTV;
    private LinearLayout mPhotoContainer;
    private Button mSubmitBT, mCancleBT;
    private RequestQueue mRequestQueue;
    /**
     * Empty until a photo comes back in onActivityResult; postRequest refuses to submit while it
     * is empty. The value may carry a "file:/" prefix, which is stripped before the file is
     * opened.
     */
    private String photoPath = "";
    /**
     * Gains one entry per thumbnail that addPhotoView adds. Its size, not photoPath, is what
     * onClick checks to stop a second photo.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    public static final int REQUEST_TAKE_PHOTO = 10000;
    public static final int REQUEST_PICK_IMAGE = 10001;
    /**
     * Same value as the literal passed to setResult after a successful submit.
     */
    public static final int REQUEST_RISK_ADD = 111;
    /**
     * Set to the path returned by PhotoUtils.takePhoto when the camera is launched, and read back
     * in onActivityResult. Because it is static, every instance of this activity shares it.
     */
    public static String REQUEST_TAKE_PHOTO_URI = "";

    @SuppressWarnings("unused")
    private PhotoUtils photoUtils;
    private DatePickerDialog mDatePickerDialog;
    private TextView mUpdateDateTV;
    private TextView search_risk_name;
    private TextView search_date;

    private ZczbYhAllView mZczbYhAllView;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_risk_add);
    }

    @Override
    public void initView() {

        search_risk_name = (TextView) findViewById(R.id.search_risk_name);
        search_date = (TextView) findViewById(R.id.search_date);
        // The date field acts as a button. postRequest later reads whatever text ends up in this
        // view.
        search_date.setOnClickListener(this);

        mBackView = (TextView) findViewById(R.id.left_btn);
        mTitleView = (TextView) findViewById(R.id.title_tv);

        mFromCamereTV = (TextView) findViewById(R.id.zczb_zgh_from_camera);
        mFromAlbumTV = (TextView) findViewById(R.id.zczb_zgh_from_album);
        mPhotoContainer = (LinearLayout) findViewById(R.id.zczb_zgh_photo);
        mSubmitBT = (Button) findViewById(R.id.zczb_zgh_submit);
        mCancleBT = (Button) findViewById(R.id.zczb_zgh_cancel);

        mBackView.setOnClickListener(this);
        mFromCamereTV.setOnClickListener(this);
        mFromAlbumTV.setOnClickListener(this);
        mSubmitBT.setOnClickListener(this);
        mCancleBT.setOnClickListener(this);

        mLayoutUploadProgress = (LinearLayout) findViewById(R.id.linear_upload_progress);
        // Hidden at start so the progress row appears only while a request is running.
        mLayoutUploadProgress.setVisibility(View.GONE);
        mProgressBar = (ProgressBar) findViewById(R.id.upload_progress);

    }

    @Override
    public void initData() {
        mTitleView.setText("添加风险分布图");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_date:
                // Passes search_date itself to DialogDateUtil. postRequest takes the submitted
                // date from this view's text.
                DialogDateUtil.initTime(search_date,getSupportFragmentManager());
                break;
            case R.id.zczb_zgh_from_camera:
                // Once one thumbnail has been added, size is 1, so the toast shows and the camera
                // is not launched. The album branch below uses the same check.
                if (photoUrls.size() >= 1) {
                    Toast.makeText(RiskAddActivity.this, "最多添加1张图片!", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The camera's output path is kept here because the later result is checked
                // against this path, not against the returned Intent.
                REQUEST_TAKE_PHOTO_URI = PhotoUtils.takePhoto(this, "");
                break;
            case R.id.zczb_zgh_from_album:
                if (photoUrls.size() >= 1) {
                    Toast.makeText(RiskAddActivity.this, "最多添加1张图片!", Toast.LENGTH_SHORT).show();
                    break;
                }
                PhotoUtils.pickPhoto(this);
                break;
            case R.id.zczb_zgh_submit:
                doSubmit();
                break;

            case R.id.zczb_zgh_cancel:
                finish();
                break;

            case R.id.left_btn:
                finish();
                break;
            default:
                break;
        }
    }

    private void doSubmit() {
        postRequest();
    }

    /**
     * Validates in a fixed order: the user's corpId, then the name, then the photo. Only the first
     * failure is shown and nothing is sent. Any exception thrown while the request is being built
     * is caught below, the progress row is hidden, and a failure toast is shown.
     */
    private void postRequest() {
        try {
            new HashMap<String, String>();

            if (AppContext.user.getCorpId() == null) {
                Toast.makeText(RiskAddActivity.this, "企业Id不能为空!", Toast.LENGTH_SHORT).show();
            } else {
                final String risk = search_risk_name.getText().toString();
                if (TextUtils.isEmpty(risk)) {
                    Toast.makeText(RiskAddActivity.this, "风险分布图名称不能为空!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(photoPath)) {
                    Toast.makeText(RiskAddActivity.this, "请上传图片!", Toast.LENGTH_SHORT).show();
                } else {
                    String date = search_date.getText().toString();
                    // With no date picked, today's date is used without zero padding.
                    // Calendar.MONTH is zero-based, so month index 2 and day 5 give "<year>-3-5".
                    if(TextUtils.isEmpty(date)){
                        Calendar calendar = Calendar.getInstance();   /*取当前日期。*/
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        date = year+ "-" + (month + 1) + "-" + day;
                    }
                    // The progress row is shown only after every check has passed.
                    mLayoutUploadProgress.setVisibility(View.VISIBLE);
                    HttpUtils httpUtils = new HttpUtils();
                    // Timeout of 1000 * 10 ms, which is 10 seconds.
                    httpUtils.configTimeout(1000 * 10); // 设置连接超时
                    RequestParams params = new RequestParams();
                    // ImageUtil.fitSizeImg runs on the stripped path before that same file is
                    // attached as the "file" part.
                    ImageUtil.fitSizeImg(photoPath.replace("file:/",""));
                    params.addBodyParameter("file",new File(photoPath.replace("file:/","")));
                    params.addBodyParameter("name", risk);
                    params.addBodyParameter("addriqi", date);
                    params.addBodyParameter("isDele", "0");
                    // Concatenating with "" turns the corpId into a string for the form field.
                    params.addBodyParameter("corpId", AppContext.user.getCorpId()+"");
                    // Log output only. The query string is not what gets sent; the fields travel
                    // in the POST body.
                    Log.i("风险","风险添加--添加"+ "http://203.0.113.10:9000/qhdcorpmobile//risk/mark/save?"
                            +"name=" + risk
                            +"&addriqi=" + date
                            +"&file=" + photoPath
                            +"&corpId=" + AppContext.user.getCorpId());
                    HttpRequest.HttpMethod method = HttpRequest.HttpMethod.POST;
                    httpUtils.send(method, "http://203.0.113.10:9000/qhdcorpmobile//risk/mark/save", params,
                            new RequestCallBack<String>() {

                                @Override
                                public void onLoading(long total, long current, boolean isUploading) {
                                    super.onLoading(total, current, isUploading);
                                    Log.v("MKG", total + " / " + current);
                                    // Only the upload phase moves the bar. Download-phase
                                    // callbacks are logged and ignored.
                                    if(isUploading) {
                                        int progress = Downloader.calculatePercentage(total, current);
                                        mProgressBar.setProgress(progress);
                                    }
                                }

                                @Override
                                public void onFailure(HttpException arg0, String arg1) {
                                    mLayoutUploadProgress.setVisibility(View.GONE);
                                    Toast.makeText(RiskAddActivity.this, "访问网络失败，请检查网络！", Toast.LENGTH_LONG).show();
                                    // On failure the activity closes, so the entered name, date
                                    // and photo are lost, and no result code is set.
                                    finish();
                                }

                                @Override
                                public void onSuccess(ResponseInfo<String> arg0) {
                                    Toast.makeText(RiskAddActivity.this, "提交成功！", Toast.LENGTH_LONG).show();
                                    // 111 tells the calling screen that a record was added before
                                    // this screen closes.
                                    setResult(111);
                                    finish();
                                }
                            });
                }
            }

        } catch (Exception e) {
            Log.e("风险", "风险添加失败", e);
            mLayoutUploadProgress.setVisibility(View.GONE);
            Toast.makeText(RiskAddActivity.this, "提交失败！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Data is null when the picker is cancelled, so nothing changes in that case.
        if (requestCode == REQUEST_PICK_IMAGE && data != null) {
            photoPath = PhotoUtils.getPhotoPathFromIntent(RiskAddActivity.this, data);
            FileUpLoadBean fileBean = new FileUpLoadBean();
            addPhotoView(fileBean, photoPath);
            Log.i("风险","风险添加--添加"+ "&file=" + photoPath
                    +"&corpId=" + AppContext.user.getCorpId());
        }
        // Camera success is judged by PhotoUtils.isTakePhotoSuccess on the stored path, because
        // the camera result is not read from the Intent.
        if (requestCode == REQUEST_TAKE_PHOTO && PhotoUtils.isTakePhotoSuccess(REQUEST_TAKE_PHOTO_URI)) {
            photoPath = REQUEST_TAKE_PHOTO_URI;
            addPhotoView(new FileUpLoadBean(), photoPath);
        }

    }

    /**
     * Uploads one file at path to the given url with a 20-second timeout and shows upload
     * progress. On success it parses the JSON reply into a FileUpLoadBean, toasts its message and
     * adds the thumbnail through addPhotoView. On failure it hides the progress row and leaves the
     * screen open.
     */
    public void httpAddPhoto(String url,final String path){

        mLayoutUploadProgress.setVisibility(View.VISIBLE);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configTimeout(1000 * 20); // 设置连接超时
        RequestParams params = new RequestParams();
        ImageUtil.fitSizeImg(path.replace("file:/",""));
        params.addBodyParameter("file",new File(path.replace("file:/","")));
        // The text after the last dot is sent as "fj", so "/a/b.jpg" sends "jpg". With no dot,
        // lastIndexOf returns -1, substring(0) runs, and the whole path is sent.
        params.addBodyParameter("fj",path.substring(path.lastIndexOf(".")+1));
        params.addBodyParameter("corpId", AppContext.user.getId());
        HttpRequest.HttpMethod method = HttpRequest.HttpMethod.POST;
        httpUtils.send(method, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                        Log.v("MKG", total + " / " + current);
                        if(isUploading) {
                            int progress = Downloader.calculatePercentage(total, current);
                            mProgressBar.setProgress(progress);
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // Shows the failure message string from the library callback as-is.
                        Toast.makeText(RiskAddActivity.this,arg1, Toast.LENGTH_SHORT).show();
                        mLayoutUploadProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        // The reply body must be JSON that maps onto FileUpLoadBean; getMsg
                        // supplies the toast text.
                        FileUpLoadBean fileBean = JSON.parseObject(arg0.result, FileUpLoadBean.class);
                        Toast.makeText(RiskAddActivity.this,fileBean.getMsg(), Toast.LENGTH_SHORT).show();
                        addPhotoView(fileBean, path);
                    }
                });
    }

    private List<ImageView> mImageList = new ArrayList<>();
    /**
     * Decodes the image at path, shows it in a 200 x 200 pixel ImageView, and appends it to the
     * container. It then adds fileBean.getObj() to photoUrls. Any exception skips the remaining
     * steps and shows a toast, so a failed thumbnail does not count toward the one-photo limit.
     */
    private void addPhotoView(FileUpLoadBean fileBean, String path) {
        try {
            ImageView iv = new ImageView(this);
            final Bitmap bitmap = ImageUtil.urlToBitmap(path.replace("file:/",""));
            iv.setImageBitmap(bitmap);
            ViewGroup.LayoutParams mParams=new ViewGroup.LayoutParams(200, 200);
            iv.setLayoutParams(mParams);
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        ArrayList<byte[]> list=new ArrayList<byte[]>();
                        // The bitmap is converted to bytes only when tapped, then passed to the
                        // viewer as a one-element list under the "bitmap" extra.
                        byte[] bitmapByte = ImageUtil.Bitmap2Bytes(bitmap);
                        list.add(bitmapByte);
                        Intent intent=new Intent(RiskAddActivity.this, ZczbLookPhotoActivity.class);
                        intent.putExtra("bitmap", list);
                        startActivity(intent);
                    }catch (Exception e){
                        ToastUtil.showToast(RiskAddActivity.this,"显示图片");
                    }
                }
            });
            iv.setImageBitmap(bitmap);
            mPhotoContainer.addView(iv);
            // Runs only after the view is added. From onActivityResult the bean is freshly
            // constructed, so the entry holds whatever a new bean's getObj returns; only the list
            // size matters for the limit.
            photoUrls.add(fileBean.getObj());
        } catch (Exception e) {
            ToastUtil.showToast(RiskAddActivity.this,"显示图片222");
        }
    }
}
