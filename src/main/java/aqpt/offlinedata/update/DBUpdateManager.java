/*
 * Checks a server-side XML version descriptor against the local offline database and starts
 * DBDownloadService to fetch a new copy when needed. init must run once to build the singleton,
 * which fixes the server origin and the absolute database path on external storage and passes that
 * path to DBUpdateConfig. checkDBVersion fetches the XML on a worker thread in getNewestVersion,
 * which rewrites the file URL onto the configured origin and posts the result to a Handler. The
 * Handler weighs file existence, the download-complete flag and the version code to delete,
 * download or do nothing. stopDownloadServiceAndApp binds to the running service to cancel it
 * before exiting.
 */
package aqpt.offlinedata.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.update.bean.DBXMLVersion;

import com.caldelin.fmlibrary.ext.framework.AppManager;
import com.caldelin.fmlibrary.ext.network.url.HttpConnection;
import com.caldelin.fmlibrary.ext.util.AppUtils;
import com.caldelin.fmlibrary.ext.util.XMLParser;

import java.io.File;
import java.io.InputStream;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public class DBUpdateManager {

	private final String TAG = "DBUpdateManager";
	private Context mctx;
	private String DBXMLURL = "";	
	private String DBPATH = "", IP_AND_PORT = "";
	private String dbFilePath = "";
	private DBUpdateConfig dbConfig;
	private DBDownloadService dbDownloadServ;
	private ServiceConnection dbConn = null;
	/**
	 * Set only by init; getInstance throws until init has run.
	 */
	public static DBUpdateManager dbUpManager;
	
	public static DBUpdateManager getInstance() {
		if(dbUpManager != null) {
			return dbUpManager;
		}
		throw new NullPointerException("在调用此函数之前，请先调用init(Context)函数");
	}
	
	private DBUpdateManager(Context context, String dbXmlURL, String dbSavePath) {
		this.mctx = context;
		DBXMLURL = dbXmlURL;
		DBPATH = dbSavePath;
		IP_AND_PORT = DBXMLURL.substring(0, DBXMLURL.indexOf('/', 8));
		//在SD卡根目录下拼接数据库路径
		String storePath = Environment.getExternalStorageDirectory().getAbsolutePath();
		// Puts exactly one separator between the storage root and the relative path; a path
		// already starting with "/" is appended as is.
		if(!DBPATH.startsWith("/")) {
			storePath += "/";
		}
		dbFilePath = storePath + DBPATH;
		dbConfig = DBUpdateConfig.getPreferences();
		dbConfig.setDBSavePath(dbFilePath);
	}
	
	/**
	 * Only the first call takes effect; later calls with other arguments are ignored.
	 */
	public static void init(Context context, String dbXmlURL, String dbSavePathNoHaveSDPath) {
		if(dbUpManager == null) {
			dbUpManager = new DBUpdateManager(context, dbXmlURL, dbSavePathNoHaveSDPath);
		}
	}

	
	/**
	 * @param isShowInfo	修改相关UI提示，若为true则相关过程中有UI提示
	 */
	public void checkDBVersion(final boolean isShowInfo) {
		if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			Toast.makeText(mctx, "本地数据无法同步！请检查SD卡是否插入或是否可用！", Toast.LENGTH_SHORT).show();
			return;
		}
		// Skips the check while a download service is running, so two downloads never write the
		// same file.
		boolean dbIsDownloading = AppUtils.isServiceWorking(mctx, DBDownloadService.class);
		if(dbIsDownloading) {
			log('e', "当前正在下载！");
			return;
		}
			
		// The no-argument Handler binds to the calling thread's Looper, so checkDBVersion must be
		// called on a thread that has one. Results from the worker thread arrive here as 1
		// (version info), -1 (timeout) or -2 (failure).
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 1:
						DBXMLVersion result = (DBXMLVersion) msg.obj;//从消息中取出版本信息对象
						Intent intent = new Intent(mctx, DBDownloadService.class);
						intent.putExtra("versionInfo", result);  
						// 将版本信息对象传入Intent
						intent.putExtra("dbFilePath", dbFilePath);
						if(!dbFileExists()) {
							mctx.startService(intent);
						} else {
						    if(dbConfig.isDownloadSuccess()) {	//如果标识==true代表文件完整,判断版本信息决定文件
						    	int currentVersion = getCurrentDBVersion();
						    	if(currentVersion != result.getVersionCode()) {
									// -100 is the sentinel from getCurrentDBVersion; in this case
									// nothing is deleted or downloaded, it is only logged.
									if(currentVersion == -100) {	//读取数据库版本出错！
										Log.e(TAG, "开发人员注意：获取数据库版本信息失败！文件损坏或不存在版本表或无版本信息");
									} else {	//文件完整但是版本信息不一致
										//安全删除数据库数据文件
										new File(dbFilePath).delete();
										Toast.makeText(mctx, "发现新版离线数据！现在开始更新！", Toast.LENGTH_SHORT).show();
										mctx.startService(intent);
									}
						    	} else {
									if(isShowInfo) {
										Toast.makeText(mctx, "当前已是最新数据,无需更新！", Toast.LENGTH_SHORT).show();
									}
									Log.d(TAG, "开发人员注意：文件正常，版本信息正常！");
								}
						    } else {	//下载未完成，重新下载！若版本信息不一致则先删除原有数据库文件
						    	// An unfinished download keeps its partial file when the server
						    	// version equals the recorded one; otherwise the stale file is
						    	// removed before restarting.
						    	if(dbConfig.getCurrentVersion() != result.getVersionCode()) {
									new File(dbFilePath).delete();
								}
								mctx.startService(intent);
							}
						}
						break;
		
					case -1:
						Toast.makeText(mctx, "连接服务器超时！", Toast.LENGTH_SHORT).show();
						break;
					case -2:
						if(isShowInfo) {
							Toast.makeText(mctx, "获取离线数据版本信息失败！", Toast.LENGTH_SHORT).show();
						}
						break;
					default:
						break;
				}
			}
		};
		getNewestVersion(handler);
	}
	
	/**
	 * @description 判断数据库文件是否存在
	 */
	private boolean dbFileExists() {
		File dbFile = new File(dbFilePath);
		if(!dbFile.exists()) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * @param handler
	 * @description 连接服务器，获取xml内容，并解析！
	 */
	private void getNewestVersion(final Handler handler) {
		Log.i("getNewestVersion"," downs ");
		new Thread() {
			@Override
			public void run() {
				try {
					Message msg = new Message();
					InputStream is = HttpConnection.httpGet(DBXMLURL);	//连接服务器，获取xml的网络输入流
					DBXMLVersion result = XMLParser.parse(is, DBXMLVersion.class);	//解析xml文件的版本信息
					if(result != null && result.getFileUrl() != null) {
						String transFileUrl = result.getFileUrl();
						//根据类型，进行路径拼接转换
						if(transFileUrl.contains("http") || transFileUrl.contains(":")) {
							//是完整路径，使用后截取ip和端口之后的路径
							result.setFileUrl(IP_AND_PORT+transFileUrl.substring(transFileUrl.indexOf('/', 8), transFileUrl.length()));
						}else if(transFileUrl.startsWith("/")) {
							//是不完整路径的，需补全ip和地址
							result.setFileUrl(IP_AND_PORT+transFileUrl);
						} else {//相对路径，需补全ip、端口和分隔符
							result.setFileUrl(IP_AND_PORT+"/"+transFileUrl);
						}
						Log.d(TAG, "Parse DBxml,version-->" + result);
						
						msg.what = 1;
						msg.obj = result;
						handler.sendMessage(msg);
					} else {
						handler.sendEmptyMessage(-2);
					}
				} catch (ConnectTimeoutException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(-1);
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(-1);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(-2);
				}
			}
		}.start();
	}
	
	/**
	 * @return int 当前数据库文件的版本号
	 * @description 获取当前数据库中的版本号
	 */
	public int getCurrentDBVersion() {
		// Stays -100 when no file exists, which the handler in checkDBVersion treats as a read
		// failure.
		int version = -100;
		if(dbFileExists()) {
			version = DaoFactory.getDBVersionDao().getCurrentDBVersion();
		}
		return version;
	}

	/**
	 * @param context
	 * @description 若正在下载跳出对话框！
	 */
	public void showWarningDialog(final Context context) {
		new AlertDialog.Builder(context).setTitle("警告")
				.setMessage("请注意！当前正在下载离线数据，如果您确定退出，下载将关闭。")
				.setPositiveButton("确定(终止下载)",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						// While the download is incomplete the service is stopped first; otherwise
						// the Activity closes and the app exits at once. context must be an
						// Activity because of the cast.
						if(!dbConfig.isDownloadSuccess())
							stopDownloadServiceAndApp(context);
						else {
							((Activity)context).finish();
							AppManager.getAppManager().AppExit(context);
						}//结束当前Activity
					}
				})
				.setNegativeButton("取消",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}
	
	public void stopDownloadServiceAndApp(final Context context) {
		log('e', "当前Service正在运行，执行停止操作~");
		final Intent intent = new Intent(context, DBDownloadService.class);
		// dbConn acts as a guard: a second call before the connection completes does not bind
		// again.
		if(dbConn == null) {
			dbConn = new ServiceConnection() {
				@Override
				public void onServiceDisconnected(ComponentName name) {
					((Activity)context).finish();
					AppManager.getAppManager().AppExit(context);
				}
				@Override
				public void onServiceConnected(ComponentName name, IBinder service) {
					dbDownloadServ = (((DBDownloadService.MyBinder)service).getServiceInstance());
					//停止Http线程
					dbDownloadServ.httpHandler.cancel();
					log('e', "Task is Stop-->"+dbDownloadServ.httpHandler.isCancelled());
					//取消通知栏
					dbDownloadServ.cancelNotifi();
					// Unbinding alone is not enough: a service started with startService keeps
					// running after unbind, so stopService follows.
					context.unbindService(dbConn);
					dbConn = null;
					dbDownloadServ = null;
					context.stopService(intent); //防止未能停止service进行的停止
					log('e', "Service is Stop-->"+AppUtils.isServiceWorking(context, DBDownloadService.class,true));
					((Activity)context).finish();
					AppManager.getAppManager().AppExit(context);
				}
			};
			context.bindService(intent, dbConn, Context.BIND_AUTO_CREATE);
		}
	}
	
	/**
	 * @param level
	 * @param msg
	 * @description Log日志打印
	 */
	private void log(char level, String msg) {
		// Only 'd' and 'e' are printed, and only when DBUpdateConfig.isDebug is set; any other
		// level is dropped.
		if(DBUpdateConfig.isDebug) {
			switch (level) {
				case 'd':
					Log.d(TAG, msg);
					break;
				case 'e':
					Log.e(TAG, msg);
					break;
				default:
					break;
			}
		}
	}
}
