/*
 * Builds and stores the server base addresses from an IP, a port and a project name.
 * checkIPAndPort only logs an error when ip, port or SERVER_URL is empty.
 */
package com.caldelin.qhdqat.base.entity;

import android.text.TextUtils;
import android.util.Log;

/**
 * 类说明：服务器的IP地址和端口号
 * 
 */
public class ServerIPAndPort {

    /* 服务器IP */
    public String ip = null;
    /* 本工程的端口号 */
    public String port = null;
    /** 后台的项目 */
    public String projectName = null;
    /** ip+port+projectName ；不含/phone/ */
    public String PROJECT_URL = null;
    /** ip+port+projectName+/phone/ 直接用此字段调取网络接口 */
    public String SERVER_URL = null;
    private static String TAG = "ServerIPAndPort";
    /**
     * 初始化IP的URL和端口号
     * 
     * @param ip IP地址
     * @param port 端口号
     * @param projectName 后台项目名
     */
    public ServerIPAndPort(String ip, String port, String projectName) {
        this.ip = ip;
        this.port = port;
        this.projectName = projectName;
        // String concatenation turns a null argument into "null", so both URLs are never null
        // after construction. For example, ip A, port 8080 and project app give A:8080/app, then
        // A:8080/app/phone/.
        PROJECT_URL = ip + ":" + port + "/" + projectName;
        SERVER_URL = PROJECT_URL + "/phone/";
        Log.d(TAG, "服务器IP及端口初始化...\nIP->" + ip + "   PORT->" + port + "   后台项目名->" + projectName);
        if (!TextUtils.isEmpty(ip) && ip.contains("192.168.")) {
            Log.d(TAG, "注意！服务端地址为本地,如果不是测试请修改IP及端口...");
        }
    }

    /**
     * 检查IP和端口号等与服务器连接的基本信息，为空时记录错误日志
     */
    public void checkIPAndPort() {
        // Only logs. It changes no field and throws nothing, so the caller stays responsible for
        // reinitializing.
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port) || TextUtils.isEmpty(SERVER_URL)) {
            Log.e(TAG, "访问服务器时异常，全局IP及端口号为空，现在重新初始化IP及端口");
        }
    }

}
