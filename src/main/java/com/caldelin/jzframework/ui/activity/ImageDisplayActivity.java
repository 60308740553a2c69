/*
 * Shows one image, local or remote, named by the "uri" intent extra, in a pinch-zoom view.
 * initView must run before initData, because initData uses the loading dialog created there. A
 * loading dialog covers the fetch and is dismissed on success or failure. A single tap closes the
 * screen.
 */
package com.caldelin.jzframework.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.caldelin.jzframework.R;
import com.caldelin.jzframework.app.JzActivityManager;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 *          
 * @功能描述：TODO(图片显示Activity) 
 */
public class ImageDisplayActivity extends BaseActivity{
	
	private ImageViewTouch imageView;
	private CaldelinLoadingDialog loading;
	
	/**
	 * Imageloader相关
	 */
	private DisplayImageOptions options;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_image_display);
	}

	@Override
	public void initView() {
		imageView = (ImageViewTouch) findViewById(R.id.iv_displayer);
		// FIT_IF_BIGGER shrinks only images larger than the view; smaller ones stay at their
		// natural size.
		imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
		imageView.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
			@Override
			public void onSingleTapConfirmed() {
				// Closes through JzActivityManager by class rather than calling finish() directly.
				JzActivityManager.getInstance().finishActivity(ImageDisplayActivity.class);
			}
		});
		loading = new CaldelinLoadingDialog(this);
	}

	@Override
	public void initData() {
		String uri = getIntent().getStringExtra("uri");
		// A missing or empty extra skips both the dialog and the load, so the view stays blank.
		if(!StringUtils.isEmpty(uri)){
			loading.startLoadingDialog();
			loadImage(uri);
		}
	}

	/**
	 * 
	 *@方法描述: TODO(加载本地或者网络图片) 
	 */
	private void loadImage(String uri) {
		// considerExifParams applies the EXIF rotation, so photos appear upright.
		options = new DisplayImageOptions.Builder() 
			.cacheInMemory(true) //缓存到内存
			.cacheOnDisk(true) //缓存到磁盘
			.considerExifParams(true) // 考虑图片的EXIF参数(如旋转方向)
			.build();
		
		// loadImage hands the bitmap to the listener instead of binding a view, so
		// onLoadingComplete puts it into imageView itself.
		ImageLoader.getInstance().loadImage(uri, options, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}
			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				// Dismissing the dialog here keeps it from spinning forever on a failed load.
				loading.stopLoadingDialog();
			}
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				imageView.setImageBitmap(loadedImage);
				loading.stopLoadingDialog();
				System.out.println("=图片加载成功=");
			}
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
	}

}
