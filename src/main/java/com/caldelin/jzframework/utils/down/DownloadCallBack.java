/*
 * Extends the HTTP library's file request callback with three optional hooks, each a no-op by
 * default, so subclasses override only the ones they need.
 */
package com.caldelin.jzframework.utils.down;

import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public abstract class DownloadCallBack extends RequestCallBack<File> {
    /**
     * 如果存在广播会返回文件的总大小
     * @param fileTotalSize 文件的总大小
     */
    public void onFileTotalSizeReturned(long fileTotalSize) {
    }

    /**
     * 表示已经下载完成,不用再下载了
     */
    public void downloadHasBeenCompleted() {
    }

    /**
     * 需要重新下载
     * 调用它则不能return true;且要使得调用downloadHasBeenCompleted()方法后代码能return true;
     */
    public void onReDownload() {
    }
}
