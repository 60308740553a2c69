/*
 * Runs a one-shot Android service that downloads a database file from a URL carried in the start
 * intent to a path also carried there, showing progress in a status-bar notification and a
 * ProgressWindow. onStartCommand calls init, which checks the path and creates the window, then
 * startDownload hands the transfer to xUtils HttpUtils, whose callbacks drive the notification,
 * the window and the flags persisted through DBUpdateConfig. On success or an HTTP 416 reply,
 * checkFileValid compares the version read from the downloaded database with the expected one on a
 * worker thread, then stops the service; onDestroy clears the in-progress flag, cancels the
 * handler and dismisses the window.
 */
package aqpt.offlinedata.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import aqpt.offlinedata.custom.view.ProgressWindow;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.update.bean.DBXMLVersion;

import com.caldelin.jyofflinedata.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class DBDownloadService extends Service {

	private static final String TAG = "DBDownloadService";
	/**
	 * Cleared on the first start that carries an intent, so any later onStartCommand call on this
	 * instance does nothing.
	 */
	private boolean flag = true;

	/**
	 * 全局配置信息接口
	 */
	private DBUpdateConfig dbConfig;
	/**
	 * xml文件封装对象，内含文件下载基础信息
	 */
	private DBXMLVersion versionInfo;
	/**
	 * 保存路径
	 */
	private String dbFilePath = "";
	private HttpUtils http;
	public HttpHandler<File> httpHandler;
	/**
	 * Total size last reported by onLoading; checkFileSize compares the file length against it, so
	 * it stays 0 if onLoading never ran.
	 */
	private long totalSize;

	/**下载时状态栏通知Id*/
	private int notifyId = 123;
	/**通知栏标题*/
	private String notifyTitle = "";
	/**通知栏内容*/
	private String notifyContent = "";

	Notification.Builder builder;
	/**
	 * 通知管理器
	 */
	private NotificationManager notificationManager = null;
	/**
	 * 通知栏消息，用以显示下载进度
	 */
	private Notification notification = null;
	/**
	 * 弹出窗口，用于显示文件下载进度
	 */
	private ProgressWindow pw;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 防止多次调用此方法！！！
		if (flag && null != intent) {
			flag = false;
			//初始化信息
			init(intent);
			//开始下载
			if (null != pw) {
				// pw is non-null only when init accepted the path; otherwise init has already
				// called stopSelf and no download starts.
				startDownload();
			}
		}

		return super.onStartCommand(intent, flags, startId);
	}

	/** 
	 * 从Intent里获取服务启动时带过来的信息，并初始化一些数据
	 * @param intent    
	 */
	private void init(Intent intent) {
		//获取全局配置参数
		dbConfig = DBUpdateConfig.getPreferences();

		//新获取的版本信息
		versionInfo = (DBXMLVersion) intent.getSerializableExtra("versionInfo");
		//上次保存的路径
		dbFilePath = intent.getStringExtra("dbFilePath");
		
		// The path must be non-empty and contain ".db", e.g. "JyCorpM/jyinsafety.db" passes, while
		// a plain directory path fails and the service stops itself.
		if (null != dbFilePath && !"".equals(dbFilePath) && dbFilePath.contains(".db")) {
			File parentFile = new File(new File(dbFilePath).getParent());
			if (null != parentFile && !parentFile.exists()) {
				parentFile.mkdirs();
			}
			
			log('e', "上次下载的版本：" + DBUpdateConfig.getPreferences().getCurrentVersion());
			//初始化进度提示弹窗
			pw = new ProgressWindow(DBDownloadService.this);
		} else {
			log('e', "请检查保存路径是否正确！！！");
			stopSelf();
		}
	}

	/** 
	 * 数据库文件下载
	 */
	private void startDownload() {
		//Http工具
		http = new HttpUtils();
		// The two true arguments are xUtils' autoResume and autoRename options, so a partial file
		// at dbFilePath is continued rather than restarted.
		httpHandler = http.download(versionInfo.getFileUrl(), dbFilePath, true, true,
			new RequestCallBack<File>() {
				@Override
				public void onStart() {
					// Before any bytes arrive, the persisted state is set to in progress, not yet
					// successful, with the expected version code, so getCurrentVersion reports
					// this version even if the transfer later fails.
					log('e', "开始下载文件-->" + versionInfo.getFileUrl() + "\n保存路径-->"
							+ dbFilePath);

					//显示通知栏信息
					showNotificaion();
					//弹窗提示文件下载
					pw.show();

					//开始下载文件
					dbConfig.startDownload(true);
					//下载未完成
					dbConfig.downloadSuccess(false);
					//将本次下载的版本号保存
					dbConfig.setCurrentVersion(versionInfo.getVersionCode());
				}

				@Override
				public void onLoading(long total, long current, boolean isUploading) {
					// Relies on showNotificaion in onStart having created notification and
					// notificationManager.
					totalSize = total;
					log('e', "当前下载: " + current + "/" + total);

					notifyTitle = "正在下载离线文件";
					//计算百分比
					int per = (int) (((float) current / total) * 100);
					// The division is done in float before truncation: 512 of 2048 bytes gives
					// 0.25 * 100 = 25, where integer division would give 0.
					notifyContent = "已经下载" + per + "%";

					//更新通知栏内容
					notification.setLatestEventInfo(getApplicationContext(), notifyTitle,
							notifyContent, null);
					//通知通知栏更新显示状态
					notificationManager.notify(notifyId, notification);
					//更新对话框进度
					pw.showProgress(per);
				}

				@Override
				public void onSuccess(ResponseInfo<File> result) {
					log('e', "文件下载完毕，文件路径：" + result.result.getPath());

					//取消通知
					cancelNotifi();
					
					// Success needs the file to exist and its length to equal the last reported
					// total; otherwise the service stops with downloadSuccess still false from
					// onStart.
					if (result.result.exists() && checkFileSize(result)) {
						//下载完成了
						dbConfig.downloadSuccess(true);
						//弹窗提示下载完成
						pw.showText("下载完成，现在可以查看离线数据了~");
						//文件大小校验成功
						checkFileValid();
					} else {
						//关闭服务
						stopSelf();
					}
				}

				// Status 416 (Requested Range Not Satisfiable) is taken to mean the resumed file
				// is already complete, so it is marked successful and verified like a normal
				// success.
				@Override
				public void onFailure(HttpException error, String msg) {
					//证明下载完成了
					if(416== error.getExceptionCode()){
						//下载完成了
						dbConfig.downloadSuccess(true);
						checkFileValid();
					}else{
						// Any other failure marks the download unsuccessful, turns the
						// notification into a retry message and stops the service.
						Log.e(TAG, "", error);

						//下载失败，修改本地库中“下载完成”信息为false
						dbConfig.downloadSuccess(false);
						
						//下载失败提示
						notification.setLatestEventInfo(getApplicationContext(), "下载过程中发生异常",
								"请确认网络畅通，然后重新启动应用后继续下载！", null);
						//通知通知栏更新显示状态
						notificationManager.notify(notifyId,notification);
						
						pw.showText("下载过程中发生异常，请确认网络畅通，然后重新启动应用后继续下载！");
						//关闭服务
						stopSelf();
					}
				}
			});
	}

	/** 
	 * 显示通知栏里消息
	 */
	private void showNotificaion() {
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// This notification and manager are reused by onLoading and onFailure and removed by
		// cancelNotifi under the same notifyId, so one status-bar entry is updated in place.
		notification = new Notification(R.drawable.aqpt_ic_launcher, "系统消息",
				System.currentTimeMillis());

		// 点击后自动清除的通知，并显示指示灯
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;

		// 系统默认方式进行通知
		notification.defaults = Notification.DEFAULT_LIGHTS;
		// 设置通知的一些常用
		notification.ledARGB = 0xff0000ff;
		// The LED shows blue and stays on for 5000 ms.
		notification.ledOnMS = 5000;

		notifyTitle = "通知";
		notifyContent = "开始下载离线数据相关文件...";

		notification.setLatestEventInfo(this, notifyTitle, notifyContent, null);

		// 通知通知栏更新显示状态
		notificationManager.notify(notifyId, notification);
	}

	/**
	 * 下载完成后文件大小校验
	 * @param result
	 * @return	true:下载文件大小与服务器记录一致		false:不一致
	 */
	private boolean checkFileSize(ResponseInfo<File> result) {
		log('e', "本地文件大小：" + result.result.length() + "/实际文件大小：" + totalSize);
		// Exact byte equality: a 1048576-byte file with totalSize 1048576 passes, and a difference
		// of a single byte fails.
		if (result.result.length() == totalSize) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 下载完成后验证库文件版本是否与服务器版本一致
	 */
	private void checkFileValid () {
		// The 2000 ms wait and the version read run on a new thread rather than the download
		// callback thread.
		new Thread (){
			public void run () {
				try {
					//睡眠2秒再开始判断
					sleep(2000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				int fileDbVersion = DaoFactory.getDBVersionDao().getCurrentDBVersion();
				
				if(fileDbVersion != versionInfo.getVersionCode()){
					// -100 is handled as a failed read of the version table, and the service stops
					// at once.
					if(fileDbVersion == -100){
						log('e', "开发人员注意：获取数据库版本信息失败！请检查文件是否损坏或文件中不存在版本表");
						log('e', "下载校验过程结束，关闭Service");
						
						//停止下载
						httpHandler.cancel();
						//停止服务
						stopSelf();
						return;
					}else{
						// A readable but mismatched version is only logged; downloadSuccess stays
						// true and the service still stops below.
						StringBuffer sb = new StringBuffer();
						sb.append("开发人员注意：请确认数据库文件版本号是否与xml版本信息相符合！！！\n");
						sb.append("(外网文件的版本："+fileDbVersion+" / 外网xml的版本："+versionInfo.getVersionCode()+")");
						
						log('e', sb.toString());
					}
				}else{
					log('e', "开发人员注意：外网文件版本与xml中版本	一致。至此离线数据下载成功");
				}
				
				log('e', "下载校验过程结束，关闭Service");
				
				//停止下载
				httpHandler.cancel();
				//停止服务
				stopSelf();
			}
		}.start();
	}
	
	public void cancelNotifi() {
		notificationManager.cancel(notifyId);
	}

	/**
	 * Lets a bound client reach this service instance directly, including the public httpHandler.
	 */
	public class MyBinder extends Binder{
		public DBDownloadService getServiceInstance(){
			return DBDownloadService.this;
		}
	}
	@Override
	public IBinder onBind(Intent intent) {
		return new MyBinder();
	}

	/**
	 * Runs on every stop path, including the early stopSelf in init, and resets the persisted
	 * in-progress flag to false.
	 */
	@Override
	public void onDestroy() {
		log('e', "数据库下载服务已关闭...");
		//更新下载过程：结束
		dbConfig.startDownload(false);
		//停止下载
		if (null != httpHandler) {
			httpHandler.cancel();
		}
		//停止进度提示窗口
		if (null != pw) {
			pw.dismiss();
		}
		pw = null;
		super.onDestroy();
	}

	/**
	 * 条件打印日志
	 */
	private void log(char logLevel, String message) {
		// Logs only while DBUpdateConfig.isDebug is true, and only for levels 'd' and 'e'; any
		// other level character is dropped.
		if (DBUpdateConfig.isDebug) {
			switch (logLevel) {
			case 'd':
				Log.d(TAG, message);
				break;
			case 'e':
				Log.e(TAG, message);
				break;
			default:
				break;
			}
		}
	}

}
