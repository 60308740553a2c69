/*
 * Stores the state of one download in its own private SharedPreferences file: downloading, success
 * and failure flags plus the total file size. Each setter commits at once, so a value survives a
 * process restart, and init wipes every key to start over.
 */
package com.caldelin.jzframework.utils.down;

import android.content.Context;
import android.content.SharedPreferences;

public class DownloadStateRecorder {

    private SharedPreferences mSharedPreferences;
    private final int MODE = Context.MODE_PRIVATE;
    private String spName;

    public DownloadStateRecorder(Context context, String spName) {
        super();
        this.spName = spName;
        // Slashes become '#' because the name is used as a preferences file name, which lets a
        // path serve as the key; e.g. a/b.apk becomes a#b.apk.
        this.spName = spName.replace("/", "#");
        mSharedPreferences = context.getSharedPreferences(this.spName, MODE);
    }

    /**
     * 初始化
     */
    public void init() {
        // commit() writes synchronously; after clearing, every getter returns its default, false
        // or -1 for the size.
        mSharedPreferences.edit().clear().commit();
    }

    /**
     * 设置正在下载
     *
     * @param isDownloading
     */
    public void setDownloading(boolean isDownloading) {
        mSharedPreferences.edit().putBoolean("isDownloading", isDownloading)
                .commit();
    }

    /**
     * 是否正在下载
     *
     * @return
     */
    public boolean isDownloading() {
        return mSharedPreferences.getBoolean("isDownloading", false);
    }

    /**
     * 设置下载文件成功
     *
     * @param isDownloadSuccess
     */
    public void setDownloadSuccess(boolean isDownloadSuccess) {
        mSharedPreferences.edit()
                .putBoolean("isDownloadSuccess", isDownloadSuccess).commit();
    }

    /**
     * 检查状态：是否下载文件成功
     *
     * @return
     */
    public boolean isDownloadSuccess() {
        return mSharedPreferences.getBoolean("isDownloadSuccess", false);
    }

    /**
     * 设置下载失败
     *
     * @param isDownloadSuccess
     */
    public void setDownloadFailure(boolean isDownloadSuccess) {
        // The argument is stored as the failure flag, independent of the success flag.
        mSharedPreferences.edit()
                .putBoolean("isDownloadFailure", isDownloadSuccess).commit();
    }

    /**
     * 检查状态：是否下载文件是失败
     *
     * @return
     */
    public boolean isDownloadFailure() {
        return mSharedPreferences.getBoolean("isDownloadFailure", false);
    }

    /**
     * 设置下载文件的总大小
     *
     * @param fileSize 文件的总大小
     */
    public void setFileTotalSize(float fileSize) {
        mSharedPreferences.edit().putFloat("fileSize", fileSize)
                .commit();
    }

    /**
     * 获取下载文件的总大小
     *
     * @return 返回文件总大小
     */
    public float getFileTotalSize() {
        // -1 means no size has been recorded yet.
        return mSharedPreferences.getFloat("fileSize", -1);
    }
}
