/*
 * Application subclass that sets up app-wide services once per process start and shares them
 * through static fields. onCreate registers an exception reporter, restores the saved user from
 * shared preferences, starts a GPS location client, publishes itself as the static context and
 * instance, and then initialises the chat helper and push SDK in that order. MyLocationListener
 * writes each fix into the static coordinates and stops the client after the first fix with
 * positive longitude. The account name, password, contact list and logout all delegate to the
 * shared hxSDKHelper.
 */
package com.caldelin.qhdqat.base.app;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import aqpt.offlinedata.update.DBUpdateConfig;

import cn.jpush.android.api.JPushInterface;

import com.caldelin.jzframework.app.BaseApplication;
import com.caldelin.jzframework.app.JzExceptionManager;
import com.caldelin.qhdqat.functons.inform.entity.CorpInfo;
import com.caldelin.qhdqat.functons.inform.entity.MoblieUser;
import com.caldelin.qhdqat.utils.SharedPreferencesUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.easemob.EMCallBack;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.domain.User;
import com.lidroid.xutils.util.LogUtils;

import java.util.Map;

public class AppContext extends BaseApplication {

    public static Context applicationContext;
    // 版本代码名
    public final static String CODE_NAME = "QHDQAT";
    // 用户信息
    public static final String SP_USER_INFO = "SP_USER_INFO";
    /**
     * Filled in onCreate only when still null, from the serialized object saved under the key
     * "MOBLIEUSER"; every screen reads this same static copy.
     */
    public static MoblieUser user;

    public static BDLocation mLocation = null;
    /**
     * Boxed values that stay 0.0 until MyLocationListener receives the first fix.
     */
    public static Double longitude = 0.0;
    public static Double latitude = 0.0;

    public static String currentUserNick = "";

    /**
     * Created when the class loads, before onCreate runs; its onInit is called only later in
     * onCreate, so it should not be used before then.
     */
    public static DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();

    public CorpInfo getCorpInfo() {
        return corpInfo;
    }

    public void setCorpInfo(CorpInfo corpInfo) {
        this.corpInfo = corpInfo;
    }

    public CorpInfo corpInfo;

    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void onCreate() {
        // The superclass setup runs before any service below is configured.
        super.onCreate();
        // 配置异常收集器
        JzExceptionManager.getInstance().init(this,
                "http://203.0.113.10:8090/caldelinClient/throwable/saveThrowable", CODE_NAME);
        DBUpdateConfig.appContext = this;
        // Clears userName on every process start; getUserName does not read this field but asks
        // hxSDKHelper for its id.
        userName = "";
        if (user == null) {
            // 从sharedpreference里,取出用户信息
            user = (MoblieUser) SharedPreferencesUtil.getInstance(
                    getApplicationContext()).restoreSerializable(
                    "MOBLIEUSER");
        }
        mLocClient = new LocationClient(this);
        // The listener is registered before start so that the first fix is delivered to it.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("gcj02");// 设置坐标类型
        // Requests a fix every 1000 ms; the listener stops the client once a usable fix arrives,
        // so polling does not continue indefinitely.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();

        // Assigned after the location setup but before the chat helper init, which receives this
        // context; getInstance returns null until this point.
        applicationContext = this;
        instance = this;
        // 初始化环信SDK
        hxSDKHelper.onInit(applicationContext);

        // 初始化极光消息推送
        initJPush();
    }

    /**
     * 初始化极光消息推送，并且打开调试器.
     **/
    private void initJPush() {
        // Debug logging is enabled, and the log line records whether push was stopped before init
        // runs.
        JPushInterface.setDebugMode(true);// 设置开启日志,发布时请关闭日志
        LogUtils.e("[sylywApplication] the current is "
                + JPushInterface.isPushStopped(getApplicationContext())
                + ", so it is init");
        JPushInterface.init(this); // 初始化 JPush
    }

    private static AppContext instance;
    LocationClient mLocClient;
    public BDLocationListener myListener = new MyLocationListener();

    /**
     * Returns the application set in onCreate, or null if called before onCreate.
     */
    public static AppContext getInstance() {
        return instance;
    }

    /**
     * 获取内存中好友user list
     *
     * @return
     */
    public Map<String, User> getContactList() {
        // The contact list lives in the helper's memory, so its setter and getter share one map.
        return hxSDKHelper.getContactList();
    }

    /**
     * 设置好友user list到内存中
     *
     * @param contactList
     */
    public void setContactList(Map<String, User> contactList) {
        hxSDKHelper.setContactList(contactList);
    }

    /**
     * 获取当前登陆用户名
     *
     * @return
     */
    public String getUserName() {
        // Returns the helper's stored chat id, not the userName field that onCreate resets.
        return hxSDKHelper.getHXId();
    }

    /**
     * 获取密码
     *
     * @return
     */
    public String getPassword() {
        return hxSDKHelper.getPassword();
    }

    /**
     * 设置用户名
     *
     * @param username
     */
    public void setUserName(String username) {
        hxSDKHelper.setHXId(username);
    }

    /**
     * 设置密码
     *
     * @param pwd
     */
    public void setPassword(String pwd) {
        hxSDKHelper.setPassword(pwd);
    }

    /**
     * 退出登录
     *
     * @param emCallBack 回调函数
     */
    public void logout(final EMCallBack emCallBack) {
        // Logout is handled entirely by the helper, which reports the outcome through emCallBack.
        hxSDKHelper.logout(emCallBack);
    }

    public final String PREF_USERNAME = "username";

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null callbacks are ignored, and the previous coordinates stay in place.
            if (location != null) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                mLocation = location;
                // A positive longitude is treated as a valid fix: the client is stopped, for
                // example at longitude 119.6. A fix at 0.0 keeps it polling, while mLocation is
                // updated either way.
                if (longitude > 0) {
                    Log.v("MKG", longitude + "   :   " + latitude);
                    mLocClient.stop();
                }
            }
        }

        /**
         * POI results are ignored.
         */
        @Override
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

}
