/*
 * Picks a storage root when the process starts: external storage if it is mounted, otherwise the
 * app's internal files directory. It then derives an image-cache folder under that root, sets up
 * the global image loader with that folder as its disk cache, and creates the shared Volley queue.
 * userName and codeName are static values that other classes read, for example the crash report's
 * user name.
 */
package com.caldelin.jzframework.app;

import android.app.Application;
import android.os.Environment;

import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

/**
 *          
 * @功能描述：TODO(App基础配置数据) 
 *
 */
public class BaseApplication extends Application{

	//App文件存储目录
	public static String DIR_APP; 
	public static String DIR_IMAGE_CACHE;
	
	//用户名，编号
	public static String userName = "";
	public static String codeName = "";
	
	@Override
	public void onCreate() {
		super.onCreate();
		// initDir must run first, because initUniversalImageLoader builds its disk cache from
		// DIR_IMAGE_CACHE, which would otherwise still be null.
		initDir();
		initUniversalImageLoader();
		
		initVolleyUtils();
	}
	
	
	/**
	 * 
	 *@方法描述: TODO(初始化App文件目录) 
	 */
	public void initDir(){
		if(getSdExists()){
			// The external root gets a "Caldelin" folder and then a folder named after the
			// package, so several apps can share the "Caldelin" folder.
			DIR_APP=Environment.getExternalStorageDirectory().getPath()
					+File.separator+"Caldelin"+File.separator+getPackageName()+File.separator;
		}else{
			DIR_APP= getFilesDir().getAbsolutePath()
					+File.separator+"Caldelin"+File.separator;
		}
		
		// With no mounted card this lies under the app's internal files directory; both DIR_APP branches end in
		// a separator.
		DIR_IMAGE_CACHE=DIR_APP+"ImageCache"+File.separator;
	}
	
	
	/**
	 * 
	 *@方法描述: TODO(SD卡是否可用) 
	 */
	public static boolean getSdExists(){
		// Only MEDIA_MOUNTED counts as available; a read-only mount falls back to internal
		// storage.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	
	/**
	 * 
	 *@方法描述: TODO(初始化ImageLoader) 
	 */
	public void initUniversalImageLoader(){
		// Decoded images are kept in memory at no more than 480x800, the disk cache has no size
		// limit, and LIFO order serves the most recently requested image first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
			.memoryCacheExtraOptions(480, 800) 			// 内存缓存图片的最大宽高
			.threadPriority(Thread.NORM_PRIORITY - 2) 	// 设置线程的优先级
			.denyCacheImageMultipleSizesInMemory()
			.diskCache(new UnlimitedDiscCache(new File(DIR_IMAGE_CACHE))) 	// 自定义缓存路径
			.tasksProcessingOrder(QueueProcessingType.LIFO)	// 设置图片下载和显示的工作队列排序    
			.diskCacheExtraOptions(480, 800, null)
			.writeDebugLogs() 								// Remove for release app
			.build();
		// ImageLoader refuses to load anything before init, and ImageDisplayActivity relies on
		// this having run.
		ImageLoader.getInstance().init(config);
	}
	
	
	/**
	 * 
	 *@方法描述: TODO(初始化Volley工具类) 
	 */
	private void initVolleyUtils(){
		// Only the first call creates the queue, so any later call keeps that first one.
		VolleyUtil.init(this);
	}
	
}
