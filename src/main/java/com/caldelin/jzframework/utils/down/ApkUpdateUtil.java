/*
 * Checks a server for a newer build of the running app, downloads it and opens the system
 * installer. checkUpdate sends the version request over HTTP, and the replies reach mHandler as
 * messages. mHandler parses the reply, derives the temp file path, reuses or creates a Downloader,
 * and then either shows a download dialog or downloads silently. tempUpdateUrl works as an
 * in-flight marker that blocks repeat requests until a reply, a failed check or a finished
 * download clears it. Before install, a file must carry a higher versionCode than the installed
 * app and the same signing certificate, or it is deleted.
 */
package com.caldelin.jzframework.utils.down;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caldelin.fmlibrary.ext.util.ToastUtil;
import com.caldelin.jzframework.R;
import com.caldelin.jzframework.bean.TbApkBean;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Used as a lazily created singleton whose fields carry state from one check through download and
 * install.
 */
public class ApkUpdateUtil {

    private static final String TAG = "TAG";
    /**
     * In-flight marker: it holds checkUpdateUrl from when a check is sent until a reply, a failed
     * check or a finished download resets it to empty, and isDownload reads it.
     */
    private String tempUpdateUrl = "";
    private static ApkUpdateUtil mApkUpdateManager;
    /**
     * 0x123 is 291, so the check-result code stays distinct from RE_CHECK_UPDATE's decimal 123.
     */
    private final static int CHECK_UPDATE = 0x123;
    private final static int RE_CHECK_UPDATE = 123;
    private final static int REQUEST_NO = 0x234;
    private ProgressBar progressBar;
    /**
     * Starts as the path given to checkUpdate, gains the temp file name in reApkName, and has temp
     * swapped for apk in installApk.
     */
    private String savePath;
    /**
     * params, mDownloader and downloadUrl are cached so that a later check for the same URL reuses
     * the existing downloader.
     */
    private FileParams params;
    private Downloader mDownloader;
    private String downloadUrl;
    /**
     * Static, so every call shares the context last passed to checkUpdate.
     */
    private static Context mContext;
    private boolean isToast;
    private Dialog dialog;
    private boolean isDialog;
    /**
     * When true, the dialog's progress bar is left untouched during the download.
     */
    private boolean isCustomDialog;
    private OnDownloadStatusListener onDownloadStatusListener;
    private static String checkUpdateUrl = "http://app.vendor.example:8090/client/apk/checkApkVer";
    private String newApkName;

    /**
     * Created on the first call and returned unchanged afterwards; the instance's Handler binds to
     * the calling thread's Looper, so the first call needs a Looper thread such as the main
     * thread.
     */
    public static ApkUpdateUtil getInstance() {
        if (mApkUpdateManager == null) {
            mApkUpdateManager = new ApkUpdateUtil();
        }
        return mApkUpdateManager;
    }

    /**
     * Takes the text after the last slash as the file name and appends it to savePath with apk
     * replaced by temp; e.g. a URL ending in /app-v2.apk with savePath dir/ gives newApkName
     * app-v2.apk and savePath dir/app-v2.temp.
     */
    private void reApkName(String downLoadUrl) {
        int start = downLoadUrl.lastIndexOf("/");
        newApkName = downLoadUrl.substring(start + 1, downLoadUrl.length());
        savePath = savePath + newApkName.replace("apk", "temp");
    }

    /**
     * 测试指定应用是否已经下载安装包
     *
     * @param apkName
     * @return boolean
     */
    protected boolean apkExists(String apkName) {
        // Returns true only for a file that passes apkIsValid; an existing file that fails is
        // deleted, so this check also removes a stale or foreign package.
        String path = getPath() + apkName;
        File file = new File(path);
        boolean flag = false;
        if (file.exists()) {
            if (!apkIsValid(path)) {
                file.delete();
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 返回apk存放路径
     *
     * @return String
     */
    public static String getPath() {
        String path;
        // Both branches end with a separator, so callers can append a file name directly.
        if (getSdExists()) {
            path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + "caldelin" + File.separator + "update" + File.separator;
        } else {
            path = Environment.getDataDirectory().getAbsolutePath()
                    + File.separator + "update" + File.separator;
        }
        return path;
    }

    /**
     * 返回SD卡是否挂载
     *
     * @return boolean
     */
    public static boolean getSdExists() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 测试指定的临时下载文件是否存在
     *
     * @return boolean
     */
    private boolean tempApkExists(String tempApkName) {
        // Same rule as apkExists: an invalid temp file is deleted and reported as absent.
        String path = getPath() + tempApkName;
        File file = new File(path);
        boolean flag = false;
        if (file.exists()) {
            if (!apkIsValid(path)) {
                file.delete();
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * @param mContext
     * @param params
     * @param savePath
     * @param isToast
     * @param isDialog
     * @param isCustomDialog 当isDialog==true时，自定义下载方式
     * @return void
     * @title 对检测更新方法进行封装
     */
    public void checkUpdate(Context mContext, RequestParams params,
                            final String savePath, final boolean isToast,
                            final boolean isDialog,
                            final boolean isCustomDialog) {
        // mContext is static, so this assignment replaces the context for every user of the class.
        this.mContext = mContext;
        this.isToast = isToast;
        this.savePath = savePath;
        this.isDialog = isDialog;
        this.isCustomDialog = isCustomDialog;
        // Throws if no shared instance was ever created through getInstance.
        if (mApkUpdateManager == null) {
            throw new NullPointerException("调用该方法前，必须先调用getInstance()方法。");
        }
        // Without a save path no request is made, and at most a toast is shown.
        if (savePath != null && savePath != "") {
            File file = new File(savePath);
            // An existing file at savePath is deleted when it passes isInstall, and also when it
            // fails while no downloader exists yet; a missing file resets the in-flight marker so
            // a fresh check can go out.
            if (file.exists()) {
                if (file.isFile()) {
                    if (isInstall()) {
                        deleteApk(savePath);
                    } else {
                        if (mDownloader == null) {
                            Log.i(TAG, "删除后再下载");
                            deleteApk(savePath);
                        }
                    }
                }
            } else {
                tempUpdateUrl = "";
            }

            // The marker equals checkUpdateUrl only while an earlier check or download is running,
            // so this returns early instead of starting a second one.
            if (!tempUpdateUrl.equals(checkUpdateUrl)) {
                tempUpdateUrl = checkUpdateUrl;
            } else {
                Log.i(TAG, "相同的请求地址下载中不可重复请求");
                return;
            }

            if (checkUpdateUrl != null && !"".equals(checkUpdateUrl)) {

                HttpUtils http = new HttpUtils();
                // With params the check is a POST that carries them; without params it is a plain
                // GET.
                if (params != null) {
                    http.send(HttpRequest.HttpMethod.POST, checkUpdateUrl, params,
                            new RequestCallBack<String>() {
                                @Override
                                public void onFailure(HttpException error,
                                                      String msg) {
                                    Log.i(TAG, "带参onFailure" + msg);
                                    // The failure goes through mHandler so that the marker reset
                                    // and the toast run on the handler's thread.
                                    mHandler.sendEmptyMessage(REQUEST_NO);
                                }

                                @Override
                                public void onSuccess(
                                        ResponseInfo<String> responseInfo) {
                                    Log.i(TAG, "带参onSuccess");
                                    String result = responseInfo.result;
                                    // An empty reply only clears the marker; no message is sent
                                    // and nothing is shown.
                                    if (result == null || "".equals(result)) {
                                        tempUpdateUrl = "";
                                        return;
                                    }
                                    // The raw reply text travels as msg.obj and is parsed in
                                    // handleMessage.
                                    Message msg = new Message();
                                    msg.obj = result;
                                    msg.what = CHECK_UPDATE;
                                    mHandler.sendMessage(msg);
                                }
                            });
                } else {
                    http.send(HttpRequest.HttpMethod.GET, checkUpdateUrl,
                            new RequestCallBack<String>() {
                                @Override
                                public void onFailure(HttpException error,
                                                      String msg) {
                                    Log.i(TAG, "无参onFailure");
                                    mHandler.sendEmptyMessage(REQUEST_NO);
                                }

                                @Override
                                public void onSuccess(
                                        ResponseInfo<String> responseInfo) {
                                    Log.i(TAG, "无参onSuccess");
                                    String result = responseInfo.result;
                                    if (result == null || "".equals(result)) {
                                        tempUpdateUrl = "";
                                        return;
                                    }
                                    Log.i(TAG, "请求下载");
                                    Message msg = new Message();
                                    msg.obj = result;
                                    msg.what = CHECK_UPDATE;
                                    mHandler.sendMessage(msg);
                                }
                            });
                }

            }
        } else {
            if (isToast)
                ToastUtil.showToast(mContext,
                        "无法下载安装文件，请检查SD卡是否挂载");
        }
    }

    /**
     * @return void
     * @title 无对话框方式下载，下载完成后直接安装
     */
    private void showNotifyDownload(final String downloadPath) {
        // Downloads without any dialog: on success installApk is called at once, on failure the
        // partial file at savePath is deleted, and each stage is forwarded to the optional
        // listener.
        mDownloader.startDownload();

        mDownloader.setDownloadCallBack(new DownloadCallBack() {
            @Override
            public void onStart() {
                Log.i("download", "onStart()");
            }

            @Override
            public void onLoading(long total, long current,
                                  boolean isUpoloading) {
                if (onDownloadStatusListener != null) {
                    onDownloadStatusListener.onLoading(total, current);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<File> file) {
                // Clearing the marker before installing lets a later checkUpdate go ahead.
                tempUpdateUrl = "";
                installApk();

                if (onDownloadStatusListener != null) {
                    onDownloadStatusListener.onSuccess(file);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                deleteApk(savePath);
                if (onDownloadStatusListener != null) {
                    onDownloadStatusListener.onFailure(error, msg);
                }
            }
        });
    }

    /**
     * Shows a non-cancelable dialog with the server's description and one button, which either
     * installs an already valid package or starts the download.
     */
    private void publicDialog(TbApkBean obj) {
        dialog = new Dialog(mContext,
                R.style.custom_dialog_style);
        dialog.setContentView(R.layout.dwonload_dialog_layout);
        TextView txt = (TextView) dialog.findViewById(R.id.dialog_message);

        txt.setText(obj.getDescribe());
        String tempApkName = newApkName.replace("apk", "temp");
        // tempApkExists deletes an invalid temp file itself and returns true only for a valid one,
        // which this line then deletes, so no leftover temp file remains either way.
        if (tempApkExists(tempApkName)) { // 判断文件是否存在
            deleteApk(getPath() + tempApkName);
        }
        final Button dialogButton = (Button) dialog.findViewById(R.id.dwonload_btn);
        progressBar = (ProgressBar) dialog.findViewById(R.id.update_progress);
        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A valid package already at getPath() plus newApkName is installed without
                // downloading.
                if (apkExists(newApkName)) {
                    dialogButton.setText("安装应用");
                    installApk();
                } else {
                    // The button is disabled for the whole download, so taps are ignored while it
                    // runs.
                    dialogButton.setClickable(false);
                    dialogButton.setFocusable(false);
                    dialogButton.setText("下载中......");
                    progressBar.setVisibility(View.VISIBLE);
                    downloadNewVersionApk(dialogButton);
                }
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Downloads with dialog feedback: on success the temp file is renamed to its apk name, the
     * button turns into an install button, and RE_CHECK_UPDATE also triggers installApk right
     * away.
     */
    private void downloadNewVersionApk(final Button dialogButton) {
        mDownloader.startDownload();

        mDownloader.setDownloadCallBack(new DownloadCallBack() {
            @Override
            public void onLoading(long total, long current,
                                  boolean isUploading) {
                // Downloader computes the percentage from the total and current byte counts.
                int percentage = Downloader.calculatePercentage(total, current);
                if (!isCustomDialog)
                    progressBar.setProgress(percentage);

                if (onDownloadStatusListener != null) {
                    onDownloadStatusListener.onLoading(total, current);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<File> file) {
                tempUpdateUrl = "";

                if (onDownloadStatusListener != null) {
                    onDownloadStatusListener.onSuccess(file);
                }

                progressBar.setVisibility(View.GONE);
                File tempfile = (File) file.result;
                // Replacing temp with apk in the path restores the package name; e.g.
                // dir/app-v2.temp becomes dir/app-v2.apk.
                String path = tempfile.getPath().replace("temp", "apk");
                File apkfile = new File(path);
                tempfile.renameTo(apkfile);
                dialogButton.setText("安装应用");
                dialogButton.setClickable(true);
                dialogButton.setFocusable(true);
                dialogButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        installApk();
                    }
                });
                // The install is started through mHandler after the button is reset, so the user
                // need not tap.
                mHandler.sendEmptyMessage(RE_CHECK_UPDATE);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A failed download removes the partial file at savePath; a toast is shown only
                // when isToast is set.
                deleteApk(savePath);
                if (isToast)
                    ToastUtil.showToast(mContext, "下载失败");
                if (onDownloadStatusListener != null) {
                    onDownloadStatusListener.onFailure(error, msg);
                }
            }
        });

    }

    /**
     * Runs on the thread whose Looper was current when the instance was built; every HTTP result
     * reaches it as CHECK_UPDATE, REQUEST_NO or RE_CHECK_UPDATE.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            String url;
            switch (msg.what) {
                case CHECK_UPDATE:
                    String result = (String) msg.obj;
                    if (result == null || "".equals(result))
                        return;
                    JSONObject contentObjet = JSON.parseObject(result);
                    // The reply must be a JSON object whose success field reads the string true;
                    // anything else only clears the marker.
                    String success = contentObjet.getString("success");
                    if ("true".equals(success)) {

                        TbApkBean obj = contentObjet.getObject("obj",
                                TbApkBean.class);
                        url = obj.getUrl();
                        // Sets newApkName and extends savePath before a downloader is built from
                        // it.
                        reApkName(url);
                        // The downloader is rebuilt only when none exists or the trimmed URL
                        // differs from the last one, as with a new version's URL; the same URL
                        // reuses the cached instance.
                        if (params == null || mDownloader == null
                                || !url.trim().equals(downloadUrl)) {
                            downloadUrl = url.trim();
                            params = new FileParams(savePath, url.trim());
                            mDownloader = DownloaderFactory
                                    .getDownloader(mContext, params);
                        }

                        if (isDialog) {
                            publicDialog(obj);
                        } else {
                            // Silent mode forces the custom-dialog flag off for this run.
                            ApkUpdateUtil.this.isCustomDialog = false;
                            showNotifyDownload(url);
                        }
                    } else {
                        tempUpdateUrl = "";
                    }

                    break;
                case RE_CHECK_UPDATE:
                    // Sent after a dialog download finishes, so installation starts without a tap.
                    installApk();
                    break;
                case REQUEST_NO:
                    // A failed check clears the marker so the next checkUpdate can send again.
                    tempUpdateUrl = "";
                    if (isToast)
                        ToastUtil.showToast(mContext, "检测更新失败");
                    break;
                default:
                    break;
            }

        }
    };

    /* 设置下载完成监听 */
    public void setOnDownloadStatusListener(
            OnDownloadStatusListener onDownloadStatusListener) {
        // The listener receives progress, success and failure from both download modes; null turns
        // off forwarding.
        this.onDownloadStatusListener = onDownloadStatusListener;
    }

    /**
     * Callbacks for the caller; onLoading gets byte counts, not a percentage.
     */
    public interface OnDownloadStatusListener {
        public void onLoading(long total, long current);

        public void onSuccess(ResponseInfo<File> file);

        public void onFailure(HttpException error, String msg);
    }

    /* 安装apk */
    private void installApk() {
        // Renames the file at savePath from temp to apk and updates the field so later checks use
        // the apk path. The installer then opens only if the file passes isInstall; otherwise the
        // file is deleted and the dialog dismissed.
        File tempfile = new File(savePath);
        savePath = savePath.replace("temp", "apk");
        File apkfile = new File(savePath);
        // If the file was already renamed, this rename finds no source and the existing apk file
        // is used as it is.
        tempfile.renameTo(apkfile);
        if (apkfile.exists()) {
            if (isInstall()) {
                Log.i(TAG, "开始安装");
                // ACTION_VIEW with the package-archive MIME type and a file URI asks the system to
                // open its installer for this file.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse("file://" + savePath),
                        "application/vnd.android.package-archive");
                mContext.startActivity(intent);
            } else {
                Log.i(TAG, "不符合安装，删除文件");
                deleteApk(savePath);
                Dismiss();
            }
        }
    }

    /**
     * 测试指定路径的安装包版本是否高于本机应用，且签名与本机应用一致
     *
     * @param path
     * @return boolean
     */
    public boolean apkIsValid(String path) {
        // Valid means a strictly higher versionCode and a matching certificate; an unreadable
        // archive yields -1, which fails against any installed code of -1 or more.
        int codePath = getVersionCodePath(mContext, path);
        int codeOneself = getVersionCodeOneself(mContext);
        return codePath > codeOneself && isSignedAsOneself(path);
    }

    /**
     * 测试savePath处的安装包版本是否高于本机应用，且签名与本机应用一致
     *
     * @return boolean
     */
    private boolean isInstall() {
        int codePath = getVersionCodePath(mContext, savePath);
        int codeOneself = getVersionCodeOneself(mContext);
        return codePath > codeOneself && isSignedAsOneself(savePath);
    }

    private boolean isSignedAsOneself(String apkPath) {
        // An empty path, or an archive whose certificate cannot be read, never matches.
        if (apkPath == null || "".equals(apkPath)) {
            return false;
        }
        String apkSignature = getApkSignaturesPath(apkPath);
        // Both sides are lowercase hex of a first certificate, so plain string equality compares
        // them.
        return apkSignature != null
                && apkSignature.equals(getApkSignaturesOneself(mContext));
    }

    /**
     * 返回指定应用的versionCode
     *
     * @param mContext 上下文
     * @param apkPath
     * @return int
     */
    private int getVersionCodePath(Context mContext, String apkPath) {
        if (apkPath == null || "".equals(apkPath)) {
            return -1;
        }
        PackageManager pm = mContext.getPackageManager();
        // Parses the archive on disk without installing it; null means it could not be read as a
        // package.
        PackageInfo info = pm.getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);

        if (info != null) {
            return info.versionCode;
        }
        return -1;
    }

    /**
     * 获取本机应用的versionCode
     *
     * @param mContext 上下文
     * @return int
     */
    private int getVersionCodeOneself(Context mContext) {
        PackageManager pm = mContext.getPackageManager();
        try {
            // Returns -1 if the app's own package info is unavailable.
            PackageInfo info = pm.getPackageInfo(mContext.getPackageName(), 0);
            if (info != null) {
                return info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * @param apkPath
     * @return String
     * @title 返回指定应用的签名key
     */
    private String getApkSignaturesPath(String apkPath) {
        // Returns null when no certificate is found or any exception occurs; the jar is closed in
        // finally either way.
        JarFile jarFile = null;
        try {

            jarFile = new JarFile(apkPath);
            // Certificates are taken from the manifest entry, and only the first one is compared.
            JarEntry je = jarFile.getJarEntry("AndroidManifest.xml");
            byte[] readBuffer = new byte[8192];
            Certificate[] certs = loadCertificates(jarFile, je, readBuffer);
            if (certs == null || certs.length == 0) {
                return null;
            }

            Certificate c = certs[0];
            return toCharsString(c.getEncoded());

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * @param context
     * @return String
     * @title 返回本机应用的签名key
     */
    private String getApkSignaturesOneself(Context context) {
        final PackageManager pm = context.getPackageManager();
        List<PackageInfo> apps = pm
                .getInstalledPackages(PackageManager.GET_SIGNATURES);
        // Scans every installed package for this app's name and returns its first signature as
        // hex, or null if none matches.
        Iterator<PackageInfo> iter = apps.iterator();
        while (iter.hasNext()) {
            PackageInfo packageinfo = iter.next();
            String packageName = packageinfo.packageName;
            if (packageName.equals(context.getPackageName())) {
                Signature sig = packageinfo.signatures[0];
                return sig.toCharsString();
            }
        }
        return null;
    }

    private Certificate[] loadCertificates(JarFile jarFile, JarEntry je,
                                           byte[] readBuffer) {
        Certificate[] certificates = null;
        try {
            InputStream is = jarFile.getInputStream(je);
            try {
                // The entry must be read to its end before JarEntry.getCertificates returns
                // anything; the bytes themselves are discarded.
                while (is.read(readBuffer, 0, readBuffer.length) != -1) {
                }
            } finally {
                is.close();
            }
            if (je != null)
                certificates = je.getCertificates();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return certificates;
    }

    /**
     * Encodes each byte as two lowercase hex digits, high nibble first, in the same form that
     * Signature.toCharsString gives; e.g. byte 0x3A gives 3a, and the negative byte 0xF0 gives f0
     * because & 0xf masks off the sign bits after the shift.
     */
    private String toCharsString(byte[] sigBytes) {
        byte[] sig = sigBytes;
        final int N = sig.length;
        final int N2 = N * 2;
        char[] text = new char[N2];
        for (int j = 0; j < N; j++) {
            byte v = sig[j];
            int d = (v >> 4) & 0xf;
            text[j * 2] = (char) (d >= 10 ? ('a' + d - 10) : ('0' + d));
            d = v & 0xf;
            text[j * 2 + 1] = (char) (d >= 10 ? ('a' + d - 10) : ('0' + d));
        }
        return new String(text);
    }

    private boolean deleteApk(String path) {
        // Only an existing regular file is removed; directories and missing paths return false,
        // and true is returned once delete has been called.
        if (!"".equals(path)) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                file.delete();
                Log.i(TAG, "删除文件成功");
                return true;
            }
        }
        return false;
    }

    public boolean isDownload() {
        // True from the moment a check is sent until a reply, a failed check or a completed
        // download clears the marker.
        return !"".equals(tempUpdateUrl);
    }

    /**
     * Does nothing if no dialog has been shown yet.
     */
    public void Dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Posts codeName and the current versionName to the check URL and saves into getPath(), with
     * dialog mode on, toasts off and the built-in progress bar in use.
     */
    public static void checkVersion(Activity mActivity, String codeName) {
        ApkUpdateUtil instance = ApkUpdateUtil.getInstance();
        RequestParams params = new RequestParams();
        params.addBodyParameter("codeName", codeName);
        params.addBodyParameter("versionName", getCurrentVersionName(mActivity));
        instance.checkUpdate(mActivity, params, getPath(), false, true, false);
    }

    /**
     * 获取当前的版本名
     *
     * @param mContext
     * @return
     */
    public static String getCurrentVersionName(Activity mContext) {
        // Returns null when the package lookup fails.
        String versioName = null;
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versioName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versioName;
    }
}
