/*
 * Shows the details of one hazard record passed in the launching Intent under "ITEMBEAN". It lays
 * the record out as label/value rows, image thumbnails split into before and after strips, and
 * attachment links. initDataFromBean turns the bean into row data, image views and file labels. It
 * adds those views to the layouts found in initView, so initView must have run before initData.
 * showItems then builds the rows, and initData wires the image and file click handlers. The Volley
 * queue created while parsing is stopped in onDestroy.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.caldelin.qhdqat.homepage.entity.ZczbYhAllView;
import com.caldelin.qhdqat.utils.CallPhoneUtils;
import com.caldelin.qhdqat.utils.OpenFileUtils;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.widget.LinearLayoutItemUi;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NotCorrectedTroubleDetailActivity extends BaseActivity implements OnClickListener{

	private TextView mBackView;
	private TextView mTitleView;
	
	private HttpUtils mHttpUtils;
	private RequestQueue mQueue;
	
	
	private LinearLayout mLinearLayout,llImageShow,mAfterImageShow,mLinearHiddenAfter,mLinearFjH,mLinearFjQ;
	private List<LinearItemBean> mList = new ArrayList<LinearItemBean>();
	/**
	 * Each index here matches the same position in the list built by beanToList. The filters in
	 * initDataFromBean rely on this: index 4 is the hazard level and index 11 is the rectification
	 * status.
	 */
	private final String[] mLabels = {
			"隐患描述:",
			"隐患地点:",
			"隐患来源:",
			"发现日期:",
			"隐患级别:",
			"隐患形成详细原因:",
			"影响范围及危害后果:",
			"隐患处置:",
			"立即整改措施:",
			"现场整改方案及措施:",
			"整改期限:",
			"隐患整改情况:",
			"整改责任人:",
			"责任人联系方式:",
			"整改完成日期:"};
	/**
	 * The list pairs mFileList/mFileTvList, mFileAfterList/mFileTvAfterList, mStrUri/mImg and
	 * mStrZgUri/mZgImg are filled together, so equal indices refer to the same attachment.
	 */
	private List<String> mFileList = new ArrayList<String>();
	private List<String> mFileAfterList = new ArrayList<String>();
	private List<TextView> mFileTvList = new ArrayList<TextView>();
	private List<TextView> mFileTvAfterList = new ArrayList<TextView>();
	private List<String> mStrUri = new ArrayList<String>();
	private List<String> mStrZgUri = new ArrayList<String>();
	private List<NetworkImageView> mImg = new ArrayList<NetworkImageView>();
	private List<NetworkImageView> mZgImg = new ArrayList<NetworkImageView>();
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
		mLinearFjH = (LinearLayout) findViewById(R.id.ll_yhzgh_FJ_H);
		mLinearFjQ = (LinearLayout) findViewById(R.id.ll_yhzgh_FJ_Q);
		mBackView = (TextView) findViewById(R.id.left_btn);
		mBackView.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("隐患信息详情");
	}

	@Override
	public void initData() {
		
		mHttpUtils = new HttpUtils();
		initDataFromBean();	
		showItems();
		// This assumes mStrUri and mImg grew in step in initDataFromBean, so index i opens the URL
		// of the image that was tapped.
		for (int i = 0;i < mStrUri.size();i++){
			final int index = i;
			mImg.get(i).setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(NotCorrectedTroubleDetailActivity.this, ImageDisplayActivity.class);
					intent.putExtra("uri", mStrUri.get(index));
					startActivity(intent);
				}			
			});
		}
		for (int i = 0;i < mStrZgUri.size();i++){
			final int index = i;
			mZgImg.get(i).setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(NotCorrectedTroubleDetailActivity.this, ImageDisplayActivity.class);
					intent.putExtra("uri", mStrZgUri.get(index));
					startActivity(intent);
				}			
			});
		}
		for (int i = 0;i < mFileTvList.size();i++){
			final int index = i;	
			// The title is the last '/' segment of the stored path. For example,
			// "docs/2/report.doc" gives "report.doc", which is also the local file name used by
			// fileLoad.
			String title = mFileList.get(index).split("/")[mFileList.get(index).split("/").length-1].toString();
			// Attachment files come from a different host and port than the images, with the
			// stored relative path appended.
			String path = "http://203.0.113.10:9000/qhdfile/"+mFileList.get(index);
			fileLoad(mFileTvList.get(index),path,title);	
		}
		for (int i = 0;i < mFileTvAfterList.size();i++){
			final int index = i;			
			String title = mFileAfterList.get(index).split("/")[mFileAfterList.get(index).split("/").length-1].toString();
			String path = "http://203.0.113.10:9000/qhdfile/"+mFileAfterList.get(index);
			fileLoad(mFileTvAfterList.get(index),path,title);
		}
	}

	private void showItems() {
		for (int i = 0;i < mList.size();i++){
			LinearLayoutItemUi mItemUi = new LinearLayoutItemUi(this);
			LinearItemBean itemBean = mList.get(i);
			mItemUi.setmItemValue(itemBean.getmValue()); 
			mItemUi.setmItemName(itemBean.getmLabel());
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Only the contact-number row is made clickable to dial. It is matched by its label
			// text, so that text must stay identical to the entry in mLabels.
			if (mList.get(i).getmLabel().equals("责任人联系方式:")){
				Color color = new Color();
				mItemUi.setmItemValueColor(Color.BLUE);
				final int index = i;
				mItemUi.getItemValue().setOnClickListener(new OnClickListener() {
	
					@Override
					public void onClick(View v) {
						new CallPhoneUtils(NotCorrectedTroubleDetailActivity.this, mList.get(index).getmValue());
					}
				});
			}			
			mLinearLayout.addView(mItemUi, params);
		}
	}
	private void initDataFromBean() {
		// getExtras() returns null when the Intent has no extras, and the cast fails if the extra
		// is not a ZczbYhAllView.
		ZczbYhAllView itemBean = (ZczbYhAllView)getIntent().getExtras().get("ITEMBEAN");
		mQueue = Volley.newRequestQueue(this);
		// This cache never stores anything and always reports a miss. Every NetworkImageView
		// therefore loads its image through the request queue, with no reuse between views.
		ImageLoader.ImageCache imageCache = new ImageLoader.ImageCache() {			
			@Override
			public void putBitmap(String url, Bitmap bitmap) {
			}			
			@Override
			public Bitmap getBitmap(String url) {
				return null;
			}
		};
		if (StringUtils.isNotEmpty(itemBean.getFjPath())){
			// With no type list, every comma-separated image path goes to the before strip.
			if (StringUtils.isEmpty(itemBean.getFjType())){
				String picStr[] = itemBean.getFjPath().split(",");
				for (int x = 0;x < picStr.length;x++) {
					// 网络图片
					NetworkImageView networkImageView = new NetworkImageView(this);
					ImageLoader imageLoader = new ImageLoader(mQueue, imageCache);
					networkImageView.setImageUrl("http://203.0.113.20:8900/qhdfile/"+picStr[x], imageLoader);
					android.view.ViewGroup.LayoutParams mParams = new android.view.ViewGroup.LayoutParams(200, 200);
					networkImageView.setLayoutParams(mParams);
					llImageShow.addView(networkImageView);
					mStrUri.add("http://203.0.113.20:8900/qhdfile/"+picStr[x]);
					mImg.add(networkImageView);	
				}			
			}else{
				String picStr[] = itemBean.getFjPath().split(",");
				String typeStr[] = itemBean.getFjType().split(",");
				for (int x = 0;x < picStr.length;x++) {
					// 网络图片
					NetworkImageView networkImageView = new NetworkImageView(this);
					ImageLoader imageLoader = new ImageLoader(mQueue, imageCache);
					networkImageView.setImageUrl("http://203.0.113.20:8900/qhdfile/"+picStr[x], imageLoader);
					android.view.ViewGroup.LayoutParams mParams = new android.view.ViewGroup.LayoutParams(200, 200);
					networkImageView.setLayoutParams(mParams);	
					final String str1 = "http://203.0.113.20:8900/qhdfile/"+picStr[x];
					// The type text is parsed with 1 as the fallback, so "1" or unparsable text
					// goes to the before strip and any other number goes to the after strip. For
					// example, paths "a.jpg,b.jpg" with types "1,2" put a.jpg before and b.jpg
					// after. typeStr must have at least as many entries as picStr.
					if (StringUtils.toInt(typeStr[x], 1)==1){
						llImageShow.addView(networkImageView);
						mStrUri.add(str1);
						mImg.add(networkImageView);
					}else{
						mAfterImageShow.addView(networkImageView);
						mStrZgUri.add(str1);
						mZgImg.add(networkImageView);
					}
				}	
			}		
		}
		// 文件
		if (StringUtils.isNotEmpty(itemBean.getFjPath1()) && StringUtils.isNotEmpty(itemBean.getFjType1())){
			String picStr[] = itemBean.getFjPath1().split(",");
			String typeStr[] = itemBean.getFjType1().split(",");
			// The loop is driven by the type list, so the path list must have at least as many
			// entries. Type "3" goes to the before-rectification file area; every other type goes
			// to the after area.
			for (int x = 0;x < typeStr.length;x++) {
				TextView tv = new TextView(this);
				tv.setMinHeight(60);		
				if (typeStr[x].equals("3")){
					mFileList.add(picStr[x]);
					mLinearFjQ.addView(tv);
					mFileTvList.add(tv);
				}else{
					mFileAfterList.add(picStr[x]);
					mLinearFjH.addView(tv);
					mFileTvAfterList.add(tv);
				}				
				String title= picStr[x].split("/")[picStr[x].split("/").length-1].toString();
				tv.setText(title);
			}
		}
		List<String> mValueList = beanToList(itemBean);
		for (int i = 0;i < mLabels.length;i++){
			// The row is hidden according to the rectification type. For type "0", row 8
			// (immediate measures) is skipped; for type "1", rows 9 and 10 (on-site plan and
			// deadline) are skipped.
			if (!(StringUtils.isEmpty(itemBean.getYhZgType())) && ((itemBean.getYhZgType().equals("0") && i == 8)||(itemBean.getYhZgType().equals("1") && i == 9)
					||(itemBean.getYhZgType().equals("1") && i == 10))){
				continue;
			}
			// The ordinary/major split comes from beanToList index 4. Because && binds tighter
			// than ||, an ordinary hazard hides rows 5 and 6 and a major hazard hides rows 7 and
			// 8.
			if (!mValueList.get(4).equals("重大隐患") && i == 5 || !mValueList.get(4).equals("重大隐患") && i == 6 
					|| mValueList.get(4).equals("重大隐患") && i == 7 || mValueList.get(4).equals("重大隐患") && i == 8){
				continue;
			}
			try{
				// The completion date (row 14) appears only when the status at index 11 is the
				// "rectified" text.
				if (!(mValueList.get(11).equals("已整改")) && i == 14){
					continue;
				}
			}catch (Exception e){
				
			}
			
			LinearItemBean itemBeanTemp = new LinearItemBean();
			itemBeanTemp.setmLabel(mLabels[i]);
			itemBeanTemp.setmValue(mValueList.get(i));
			mList.add(itemBeanTemp);
		}
		
	}
	
	/**
	 * Builds the 15 display values in the exact order of mLabels. Every entry must be added, even
	 * as an empty string, or the index-based lookups shift.
	 */
	private List<String> beanToList(ZczbYhAllView itemBean){
		List<String> mList = new ArrayList<String>();
		mList.add(itemBean.getYhQk());
		mList.add(itemBean.getYhAdds());
		mList.add(itemBean.getSourceName());
		mList.add(itemBean.getYhFxTime());
		// Type "1" maps to ordinary hazard; any other non-null value maps to major.
		mList.add(itemBean.getYhType().equals("1")?"一般隐患":"重大隐患");
		mList.add(itemBean.getYhXcyy());
		mList.add(itemBean.getYhYxfw());
		try{
			// A null rectification type lands in the catch, which adds an empty string so index 7
			// stays occupied.
			mList.add(itemBean.getYhZgType().equals("1")?"立即整改":"限期整改");
		}catch(Exception e){
			mList.add("");
		}
		
		// Indices 8 and 9 are both filled from getYhJkcs, so the immediate-measures and
		// on-site-plan rows show the same text.
		mList.add(itemBean.getYhJkcs());
		mList.add(itemBean.getYhJkcs());
		mList.add(itemBean.getYhZgTime());
		// "1" maps to not rectified and "2" to in progress. Any other value, including null, maps
		// to rectified.
		mList.add("1".equals(itemBean.getYhIsZg())?"未整改":"2".equals(itemBean.getYhIsZg())?"整改中":"已整改");
		// This has a side effect on the view: the after-rectification section becomes visible only
		// for rectified records. It therefore needs initView to have set mLinearHiddenAfter.
		if (mList.get(11).equals("已整改")){
			mLinearHiddenAfter.setVisibility(View.VISIBLE);
		}
		mList.add(itemBean.getYhZgZrr());
		mList.add(itemBean.getYhZrrTel());
		mList.add(itemBean.getYhWcTime());
		
		return mList;
	}

	@Override
	protected void onDestroy() {
		// mQueue is still null if initDataFromBean never ran.
		if (mQueue != null) {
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
	 * Turns a file label blue and makes each tap start a fresh download of mFildUrl to
	 * /sdcard/qhdzat/ under the given title. On success the saved file is handed to OpenFileUtils;
	 * on failure only a toast is shown.
	 */
	private void fileLoad(TextView tvValue,final String mFildUrl,final String title){
		Color color = new Color();
		tvValue.setTextColor(Color.BLUE);
		tvValue.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mHttpUtils.download(mFildUrl, "/sdcard/qhdzat/"+title, new RequestCallBack<File>() {
					
					@Override
					public void onStart() {
						super.onStart();
						Toast.makeText(NotCorrectedTroubleDetailActivity.this, "开始下载", Toast.LENGTH_LONG).show();
					}
					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						// 打开文档的intent
						OpenFileUtils.openFile(NotCorrectedTroubleDetailActivity.this, responseInfo.result.getPath());
					}
					
					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(NotCorrectedTroubleDetailActivity.this, "下载失败", Toast.LENGTH_LONG).show();
					}
				});
			}		
        });
	}
}
