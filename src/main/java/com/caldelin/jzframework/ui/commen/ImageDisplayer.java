package com.caldelin.jzframework.ui.commen;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片显示器，使用Universal Image Loader（在BaseApplication中初始化）异步加载网络图片
 */
public class ImageDisplayer {

	/**
	 * 加载图片并显示到ImageView
	 * 
	 * @param url
	 *            图片地址
	 * @param imageView
	 */
	public static void displayImage(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}
}
