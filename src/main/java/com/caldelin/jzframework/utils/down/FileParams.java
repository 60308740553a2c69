/*
 * Holds the target save path and source URL that Downloader reads when it builds its recorder and
 * starts the request.
 */
package com.caldelin.jzframework.utils.down;

/**
 * 下载参数：保存路径与下载地址
 */
public class FileParams {

    private String savePath;
    private String url;

    public FileParams(String savePath, String url) {
        this.savePath = savePath;
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getUrl() {
        return url;
    }
}
