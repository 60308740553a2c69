/*
 * Builds a new Downloader on each call; nothing is cached or shared between calls.
 */
package com.caldelin.jzframework.utils.down;

import android.content.Context;

/**
 * 创建下载器
 */
public class DownloaderFactory {

    public static Downloader getDownloader(Context context, FileParams params) {
        return new Downloader(context, params);
    }
}
