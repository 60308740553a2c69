/*
 * Downloads a file with xUtils HttpUtils and mirrors its progress into a DownloadStateRecorder
 * built for the same save path. startDownload initialises the recorder and marks it downloading;
 * each library callback then updates the recorder first and forwards the event to the
 * DownloadCallBack if one is set. calculatePercentage turns byte counts into a whole percent.
 */
package com.caldelin.jzframework.utils.down;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 断点续传下载器，下载状态记录在DownloadStateRecorder中；回调可在开始下载后再设置
 */
public class Downloader {

    private final FileParams params;
    private final DownloadStateRecorder recorder;
    private DownloadCallBack mDownloadCallBack;

    public Downloader(Context context, FileParams params) {
        this.params = params;
        // Each Downloader builds its own recorder from the save path; the URL is not passed to it.
        this.recorder = new DownloadStateRecorder(context, params.getSavePath());
    }

    public void setDownloadCallBack(DownloadCallBack callBack) {
        this.mDownloadCallBack = callBack;
    }

    public void startDownload() {
        // init and the downloading flag both come before the request is issued, so the recorder's
        // state is set before any callback can run.
        recorder.init();
        recorder.setDownloading(true);
        new HttpUtils().download(params.getUrl(), params.getSavePath(), true,
                new RequestCallBack<File>() {
                    @Override
                    public void onStart() {
                        if (mDownloadCallBack != null) {
                            mDownloadCallBack.onStart();
                        }
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        // The total size is stored again on every progress event, not just the
                        // first.
                        recorder.setFileTotalSize(total);
                        if (mDownloadCallBack != null) {
                            mDownloadCallBack.onLoading(total, current, isUploading);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        // Success and failure both clear the downloading flag before setting their
                        // own outcome flag.
                        recorder.setDownloading(false);
                        recorder.setDownloadSuccess(true);
                        if (mDownloadCallBack != null) {
                            mDownloadCallBack.onSuccess(responseInfo);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        recorder.setDownloading(false);
                        recorder.setDownloadFailure(true);
                        if (mDownloadCallBack != null) {
                            mDownloadCallBack.onFailure(error, msg);
                        }
                    }
                });
    }

    /** 下载百分比 */
    public static int calculatePercentage(long total, long current) {
        // An unknown or zero total gives 0 instead of dividing by zero.
        if (total <= 0) {
            return 0;
        }
        // Multiplies before dividing and truncates, so total 2048 and current 512 give 25; a
        // current above total gives more than 100.
        return (int) (current * 100 / total);
    }
}
