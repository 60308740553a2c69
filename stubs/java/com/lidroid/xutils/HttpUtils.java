/*
 * Stand-in for xUtils 2.x HttpUtils: send (GET, or POST with form-urlencoded or multipart body)
 * and download to a file, over java.net.HttpURLConnection on a background thread. Callbacks come
 * on the main thread; an HTTP status of 300 or more goes to onFailure with that status.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    /**
     * No request waits for another here because this pool has no size limit, unlike xUtils, which
     * queues requests on a small fixed pool.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "HttpUtils");
        t.setDaemon(true);
        return t;
    });
    /**
     * Progress goes out at most every 100 ms, more often than the xUtils default rate of once a
     * second.
     */
    private static final long PROGRESS_INTERVAL_MS = 100;

    private int timeout = 15000;

    public HttpUtils configTimeout(int timeoutMs) {
        this.timeout = timeoutMs;
        return this;
    }

    public HttpHandler<String> send(HttpMethod method, String url, RequestCallBack<String> callBack) {
        return send(method, url, null, callBack);
    }

    public HttpHandler<String> send(HttpMethod method, String url, RequestParams params,
                                    RequestCallBack<String> callBack) {
        Delivery<String> d = new Delivery<String>(callBack);
        d.start();
        POOL.execute(() -> {
            HttpURLConnection conn = null;
            try {
                // A GET is always fetched anew with no response cache, while xUtils by default
                // answers a repeated GET from its short-lived cache.
                conn = open(url);
                conn.setRequestMethod(method.name());
                if (params != null && method != HttpMethod.GET) {
                    writeBody(conn, params, d);
                }
                int code = conn.getResponseCode();
                if (code >= 300) {
                    d.failure(new HttpException(code, statusText(conn, code)));
                    return;
                }
                byte[] body = readAll(conn.getInputStream(), conn.getContentLengthLong(), d);
                d.success(new String(body, charsetOf(conn)));
            } catch (IOException e) {
                // An IOException fails the request at once, where xUtils first retries the request
                // a few times.
                d.failure(new HttpException(String.valueOf(e.getMessage()), e));
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
        return d.handler;
    }

    public HttpHandler<File> download(String url, String target, RequestCallBack<File> callBack) {
        return download(url, target, false, false, callBack);
    }

    public HttpHandler<File> download(String url, String target, boolean autoResume,
                                      RequestCallBack<File> callBack) {
        return download(url, target, autoResume, false, callBack);
    }

    /**
     * autoResume: a partly present target is continued with a Range request and appended to.
     * autoRename: the file is renamed to the name in a Content-Disposition answer header, if any.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callBack) {
        Delivery<File> d = new Delivery<File>(callBack);
        d.start();
        POOL.execute(() -> {
            HttpURLConnection conn = null;
            try {
                File file = new File(target);
                File dir = file.getAbsoluteFile().getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                long have = autoResume && file.isFile() ? file.length() : 0;
                conn = open(url);
                if (have > 0) {
                    conn.setRequestProperty("Range", "bytes=" + have + "-");
                }
                int code = conn.getResponseCode();
                if (code >= 300) {
                    d.failure(new HttpException(code, statusText(conn, code)));
                    return;
                }
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                long current = append ? have : 0;
                long length = conn.getContentLengthLong();
                long total = length < 0 ? -1 : length + current;
                byte[] buf = new byte[8192];
                long last = 0;
                try (InputStream in = conn.getInputStream();
                     OutputStream out = new FileOutputStream(file, append)) {
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        if (d.handler.isCancelled()) {
                            return;
                        }
                        out.write(buf, 0, n);
                        current += n;
                        long now = SystemClock.uptimeMillis();
                        if (now - last >= PROGRESS_INTERVAL_MS) {
                            last = now;
                            d.loading(total, current, false);
                        }
                    }
                }
                d.loading(total < 0 ? current : total, current, false);
                if (autoRename) {
                    String name = fileNameOf(conn.getHeaderField("Content-Disposition"));
                    if (name != null && !name.equals(file.getName())) {
                        File renamed = new File(dir, name);
                        if (file.renameTo(renamed)) {
                            file = renamed;
                        }
                    }
                }
                d.success(file);
            } catch (IOException e) {
                d.failure(new HttpException(String.valueOf(e.getMessage()), e));
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
        return d.handler;
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        return conn;
    }

    /** Form-urlencoded UTF-8 when all values are text, multipart/form-data when a file is present. */
    private static void writeBody(HttpURLConnection conn, RequestParams params, Delivery<?> d) throws IOException {
        conn.setDoOutput(true);
        List<byte[]> heads = new ArrayList<byte[]>();
        byte[] tail;
        long total;
        if (!params.hasFile()) {
            StringBuilder sb = new StringBuilder();
            for (RequestParams.Param p : params.getBodyParams()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(p.name, "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(p.value), "UTF-8"));
            }
            byte[] body = sb.toString().getBytes(StandardCharsets.UTF_8);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            d.loading(body.length, body.length, true);
            return;
        }
        String boundary = "----standin" + Long.toHexString(System.nanoTime());
        total = 0;
        for (RequestParams.Param p : params.getBodyParams()) {
            StringBuilder h = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(p.name).append('"');
            if (p.value instanceof File) {
                File f = (File) p.value;
                String type = URLConnection.guessContentTypeFromName(f.getName());
                h.append("; filename=\"").append(f.getName()).append("\"\r\n")
                        .append("Content-Type: ").append(type == null ? "application/octet-stream" : type)
                        .append("\r\n\r\n");
                total += f.length();
            } else {
                h.append("\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").append(p.value);
            }
            byte[] head = h.toString().getBytes(StandardCharsets.UTF_8);
            heads.add(head);
            total += head.length + 2;
        }
        tail = ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        total += tail.length;
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        conn.setFixedLengthStreamingMode(total);
        long written = 0;
        long last = 0;
        byte[] crlf = {'\r', '\n'};
        byte[] buf = new byte[8192];
        try (OutputStream out = conn.getOutputStream()) {
            List<RequestParams.Param> list = params.getBodyParams();
            for (int i = 0; i < list.size(); i++) {
                out.write(heads.get(i));
                written += heads.get(i).length;
                if (list.get(i).value instanceof File) {
                    try (InputStream in = new FileInputStream((File) list.get(i).value)) {
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            written += n;
                            long now = SystemClock.uptimeMillis();
                            if (now - last >= PROGRESS_INTERVAL_MS) {
                                last = now;
                                d.loading(total, written, true);
                            }
                        }
                    }
                }
                out.write(crlf);
                written += 2;
            }
            out.write(tail);
            written += tail.length;
        }
        d.loading(total, written, true);
    }

    private static byte[] readAll(InputStream in, long total, Delivery<?> d) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try (InputStream is = in) {
            int n;
            while ((n = is.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
        // A text answer reports progress only once, after the whole body has been read, while
        // xUtils reports it as the text arrives.
        d.loading(total < 0 ? out.size() : total, out.size(), false);
        return out.toByteArray();
    }

    private static String statusText(HttpURLConnection conn, int code) {
        try {
            String msg = conn.getResponseMessage();
            if (msg != null && !msg.isEmpty()) {
                return msg;
            }
        } catch (IOException ignored) {
            // fall through to the plain text
        }
        return "HTTP " + code;
    }

    private static Charset charsetOf(HttpURLConnection conn) {
        String type = conn.getContentType();
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    try {
                        return Charset.forName(part.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException ignored) {
                        break;
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    private static String fileNameOf(String disposition) {
        if (disposition == null) {
            return null;
        }
        int i = disposition.toLowerCase().indexOf("filename=");
        if (i < 0) {
            return null;
        }
        String name = disposition.substring(i + 9).split(";")[0].replace("\"", "").trim();
        name = new File(name).getName();
        return name.isEmpty() ? null : name;
    }

    /** Posts one request's callbacks to the main thread, dropping them once the request is cancelled. */
    private static final class Delivery<T> {
        final HttpHandler<T> handler = new HttpHandler<T>();
        private final RequestCallBack<T> callBack;
        private final Handler main = new Handler(Looper.getMainLooper());

        Delivery(RequestCallBack<T> callBack) {
            this.callBack = callBack;
        }

        private void post(Runnable r) {
            if (callBack == null) {
                return;
            }
            main.post(() -> {
                // After cancel() every pending callback is dropped, so the caller hears nothing
                // more, whereas xUtils reports the cancel through the callback's onCancelled.
                if (!handler.isCancelled()) {
                    r.run();
                }
            });
        }

        void start() {
            post(() -> callBack.onStart());
        }

        void loading(long total, long current, boolean uploading) {
            post(() -> callBack.onLoading(total, current, uploading));
        }

        void success(T result) {
            post(() -> callBack.onSuccess(new ResponseInfo<T>(result)));
        }

        void failure(HttpException e) {
            post(() -> callBack.onFailure(e, e.getMessage()));
        }
    }
}
